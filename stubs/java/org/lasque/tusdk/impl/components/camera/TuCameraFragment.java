// Stand-in for the image engine's camera screen (no preview rendered): capture takes a plain frame and saves it.
package org.lasque.tusdk.impl.components.camera;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.core.utils.hardware.PlainCamera;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuCameraFragment extends TuFragment {
    public interface TuCameraFragmentDelegate {
        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);
        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);
        void onTuAlbumDemand(TuCameraFragment fragment);
        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    TuCameraOption option;
    private TuCameraFragmentDelegate delegate;
    private PlainCamera camera;

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public PlainCamera getCamera() {
        return camera;
    }

    public CameraConfigs.CameraFlash getDefaultFlashMode() {
        return option.defaultFlashMode;
    }

    @Override
    protected void createView(LayoutInflater inflater, FrameLayout root) {
        inflater.inflate(option.rootViewLayoutId, root, true);
        camera = new PlainCamera(option.avPostion == CameraConfigs.CameraFacing.Front);
        camera.startCameraCapture();
    }

    @Override
    protected void viewDidLoad(ViewGroup view) {
        onOrientationChanged(InterfaceOrientation.Portrait);
    }

    public void onOrientationChanged(InterfaceOrientation orientation) {
    }

    /** The switch control: stops this camera and starts one of the other facing. */
    public void switchCamera() {
        camera.destroy();
        camera = new PlainCamera(!camera.isFrontFacingCameraPresent());
        camera.startCameraCapture();
    }

    public void handleCaptureButton() {
        TuSdkSize s = option.outputSize;
        boolean unset = s == null || s.width == 0 || s.height == 0;
        Bitmap b = camera.takePicture(unset ? 640 : s.width, unset ? 480 : s.height);
        if (b != null) delegate.onTuCameraFragmentCaptured(this,
                TuSdkResult.save(getActivity(), b, option.outputCompress, option.saveToAlbum, option.saveToTemp));
    }
}
