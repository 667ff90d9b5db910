// Stand-in for the promotion SDK's promoted-app entry.
package net.fenvaro.android.xmlparser;

public class GiftEntity {
}
