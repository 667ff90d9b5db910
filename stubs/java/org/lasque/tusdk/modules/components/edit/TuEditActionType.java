// Stand-in for the image engine's edit tool kinds.
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType { TypeSkin, TypeSticker, TypeFilter, TypeSmudge, TypeVignette, TypeAdjust, TypeCuter }
