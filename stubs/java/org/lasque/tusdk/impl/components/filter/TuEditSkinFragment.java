// Stand-in for the image engine's skin screen (no effects rendered): face detection on the image, plain settings.
package org.lasque.tusdk.impl.components.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

public class TuEditSkinFragment extends TuFragment {
    static class ConfigView extends View implements ParameterConfigViewInterface {
        ConfigView(Context context) {
            super(context);
        }
    }

    private View config;

    @Override
    protected void createView(LayoutInflater inflater, FrameLayout root) {
        ImageView image = new ImageView(getActivity());
        image.setImageBitmap(TuEditMultipleComponent.current.image);
        root.addView(image);
        root.addView(config = new ConfigView(getActivity()));
        addDone(root, null);
    }

    @Override
    protected void viewDidLoad(ViewGroup view) {
        view.post(new Runnable() {
            public void run() {
                boolean found;
                try {
                    Bitmap s = TuEditMultipleComponent.current.image;
                    Bitmap b = Bitmap.createBitmap(s, 0, 0, s.getWidth() & ~1, s.getHeight()).copy(Bitmap.Config.RGB_565, false);
                    found = new FaceDetector(b.getWidth(), b.getHeight(), 1).findFaces(b, new FaceDetector.Face[1]) > 0;
                } catch (Throwable t) {
                    found = false;
                }
                onFaceDetectionResult(found);
            }
        });
    }

    protected void onFaceDetectionResult(boolean found) {
    }

    public void handleAction(int action) {
    }

    public void onParameterConfigDataChanged(ParameterConfigViewInterface view, int key, float value) {
    }

    public View getConfigView() {
        return config;
    }

    public void setConfigViewShowState(boolean show) {
        config.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void requestRender() {
    }
}
