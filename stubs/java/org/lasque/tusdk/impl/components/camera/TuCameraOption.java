// Stand-in for the image engine's camera option: keeps every setting, makes the camera fragment.
package org.lasque.tusdk.impl.components.camera;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;

import java.util.List;

public class TuCameraOption {
    public boolean enableFaceDetection;
    boolean displayGuideLine, disableFocusBeep, enableLongTouchCapture, disableCaptureSound, enablePreview,
            enableFilters, autoSelectGroupDefaultFilter, autoReleaseAfterCaptured, enableOnlineFilter,
            disableContinueFoucs, displayAlbumPoster, saveToTemp, saveToAlbum, saveLastFilter,
            enableFiltersHistory, showFilterDefault, displayFiltersSubtitles;
    int outputCompress = 90, regionViewColor, rootViewLayoutId, ratioType;
    Class<?> componentClazz = TuCameraFragment.class;
    TuSdkSize outputSize;
    List<String> filterGroup;
    CameraConfigs.CameraFacing avPostion = CameraConfigs.CameraFacing.Back;
    CameraConfigs.CameraFlash defaultFlashMode = CameraConfigs.CameraFlash.Off;

    public void setDisplayGuideLine(boolean b) { displayGuideLine = b; }
    public void setDisableFocusBeep(boolean b) { disableFocusBeep = b; }
    public void setEnableLongTouchCapture(boolean b) { enableLongTouchCapture = b; }
    public void setDisableCaptureSound(boolean b) { disableCaptureSound = b; }
    public void setEnablePreview(boolean b) { enablePreview = b; }
    public void setEnableFilters(boolean b) { enableFilters = b; }
    public void setAutoSelectGroupDefaultFilter(boolean b) { autoSelectGroupDefaultFilter = b; }
    public void setAutoReleaseAfterCaptured(boolean b) { autoReleaseAfterCaptured = b; }
    public void setEnableOnlineFilter(boolean b) { enableOnlineFilter = b; }
    public void setDisableContinueFoucs(boolean b) { disableContinueFoucs = b; }
    public void setDisplayAlbumPoster(boolean b) { displayAlbumPoster = b; }
    public void setSaveToTemp(boolean b) { saveToTemp = b; }
    public void setSaveToAlbum(boolean b) { saveToAlbum = b; }
    public void setSaveLastFilter(boolean b) { saveLastFilter = b; }
    public void setEnableFiltersHistory(boolean b) { enableFiltersHistory = b; }
    public void setShowFilterDefault(boolean b) { showFilterDefault = b; }
    public void setDisplayFiltersSubtitles(boolean b) { displayFiltersSubtitles = b; }
    public void setOutputCompress(int i) { outputCompress = i; }
    public void setRegionViewColor(int i) { regionViewColor = i; }
    public void setRootViewLayoutId(int i) { rootViewLayoutId = i; }
    public void setRatioType(int i) { ratioType = i; }
    public void setComponentClazz(Class<?> c) { componentClazz = c; }
    public void setOutputSize(TuSdkSize s) { outputSize = s; }
    public void setFilterGroup(List<String> l) { filterGroup = l; }
    public void setAvPostion(CameraConfigs.CameraFacing f) { avPostion = f; }
    public void setDefaultFlashMode(CameraConfigs.CameraFlash f) { defaultFlashMode = f; }

    public TuCameraFragment fragment() {
        try {
            TuCameraFragment f = (TuCameraFragment) componentClazz.newInstance();
            f.option = this;
            return f;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
