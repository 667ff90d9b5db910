// Stand-in for the image engine's editor screen option: which fragment class to show.
package org.lasque.tusdk.impl.components.filter;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuEditFilterOption {
    private Class<?> clazz;

    public TuEditFilterOption(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void setComponentClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public TuFragment fragment() {
        try {
            return (TuFragment) clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
