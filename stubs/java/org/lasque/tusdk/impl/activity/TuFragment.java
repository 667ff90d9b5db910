// Stand-in for the image engine's base fragment: builds its view once in code, then loadView and viewDidLoad.
package org.lasque.tusdk.impl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;

public class TuFragment extends Fragment {
    private FrameLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        if (root == null) {
            root = new FrameLayout(getActivity());
            createView(inflater, root);
            loadView(root);
            viewDidLoad(root);
        }
        return root;
    }

    protected void createView(LayoutInflater inflater, FrameLayout root) {
    }

    protected void loadView(ViewGroup view) {
    }

    protected void viewDidLoad(ViewGroup view) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        return (T) root.findViewById(id);
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onActivityKeyDispatcher(TuSdkFragmentActivity activity, int keyCode) {
        return false;
    }

    // a null listener pops back
    protected void addDone(FrameLayout root, View.OnClickListener listener) {
        Button done = new Button(getActivity());
        done.setText("Done");
        done.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        root.addView(done, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }
}
