/*
 * Groups sample entries for a list: each header pairs a category from the enum with a string
 * resource ID for its title and owns its own list of entries, empty when created.
 */
package com.fenvaro.assemble;

import java.util.ArrayList;
import java.util.List;

public class SampleGroup {
    public enum GroupType {
        GeeTheme, SuiteSample, ComponentSample, FeatureSample, UISample, APISample
    }

    public static class GroupHeader {
        public GroupType groupId;
        public int titleResId;
        public List<SampleBase> datas = new ArrayList<>();

        public GroupHeader(GroupType groupId, int titleResId) {
            this.groupId = groupId;
            this.titleResId = titleResId;
        }
    }
}
