/*
 * Builds the camera component settings for the app on one static TuCameraOption, created on first
 * use. Every call re-applies the stored user preferences and the fixed choices to it. The output
 * size starts from the largest supported picture size under the GPU limit, reduced by the stored
 * Photosize choice. Any exception while probing the camera falls back to a 0 by 0 output size.
 */
package com.fenvaro.assemble.util;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;

import com.fenvaro.assemble.TuApplication;
import com.fenvaro.assemble.fragment.CameraComponentFragment;

import java.util.List;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.hardware.TuSdkGPU;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;

/**
 * 相机选项参数
 */
public class CameraOption {

    public static TuCameraOption optionInstance;

    /**
     * Mutates and returns the same shared instance each time, so every holder sees the settings
     * from the latest call.
     */
    public static TuCameraOption getOptionInstance(Activity context) {
        if (optionInstance == null)
            optionInstance = new TuCameraOption();

        // 是否显示网格线
        optionInstance.setDisplayGuideLine(TuApplication.me().getGrid("pref_grid"));
        // 是否禁用对焦声音
        optionInstance.setDisableFocusBeep(!TuApplication.me().getCheck("pref_focusvoice"));
        // 是否启用长按拍照
        optionInstance.setEnableLongTouchCapture(TuApplication.me().getCheck("pref_hard_long"));
        // 禁用快门声音
        optionInstance.setDisableCaptureSound(!TuApplication.me().getCheck("PhotoSound"));

        // 禁用预览
        optionInstance.setEnablePreview(false);
        // 自定义组件Fragment
        optionInstance.setComponentClazz(CameraComponentFragment.class);
        // 输出压缩系数
        optionInstance.setOutputCompress(100);
        // 禁用/启用滤镜链
        optionInstance.setEnableFilters(true);
        optionInstance.setRegionViewColor(Color.BLACK);
        optionInstance.setAutoSelectGroupDefaultFilter(true);
        optionInstance.setAutoReleaseAfterCaptured(true);
        optionInstance.setEnableOnlineFilter(true);
        // 禁用持续对焦
        optionInstance.setDisableContinueFoucs(true);

        // The root layout comes from the same fragment class registered as the component just
        // above.
        optionInstance.setRootViewLayoutId(CameraComponentFragment.getLayoutId());
        // 显示相册海报
        optionInstance.setDisplayAlbumPoster(true);

        try {
            // Opens the hardware camera; if it is busy or absent, the resulting exception lands in
            // the catch below.
            Camera.Size size = getMaxOutputSize();
            String width = null;
            String height = null;

            if (size.width != 0 && size.height != 0) {
                // Photosize holds the index written by SizeDialogPrefrence, used here as a
                // divisor. With a 4000x3000 maximum, "1" gives 2000x1500, and "2" gives 1333x1000
                // after integer division. With no stored value, the output size is left as the
                // instance already had it.
                if (TuApplication.me().getPhotoSize("Photosize") != null) {
                    String type = TuApplication.me().getPhotoSize("Photosize");
                    if (type.equals("0")) {
                        width = size.width / 1 + "";
                        height = size.height / 1 + "";
                    } else if (type.equals("1")) {
                        width = size.width / 2 + "";
                        height = size.height / 2 + "";
                    } else if (type.equals("2")) {
                        width = size.width / 3 + "";
                        height = size.height / 3 + "";
                    }else{
                        optionInstance.setOutputSize(new TuSdkSize(size.width, size.height));
                    }
                    optionInstance.setOutputSize(new TuSdkSize(Integer.parseInt(width), Integer.parseInt(height)));
                }
            } else {
                optionInstance.setOutputSize(new TuSdkSize(0, 0));
            }
        } catch (Exception e) {
            optionInstance.setOutputSize(new TuSdkSize(0, 0));
        }

        // 预览显示比例
        optionInstance.setRatioType(3);

        optionInstance.enableFaceDetection = true;

        return optionInstance;
    }

    /**
     * 最大可输出尺寸
     */
    public static Camera.Size getMaxOutputSize() {
        Camera mCamera = Camera.open();
        List<Camera.Size> SupportSizes = mCamera.getParameters().getSupportedPictureSizes();
        SupportSizes = CameraHelper.sortSizeList(SupportSizes);

        int size = TuSdkGPU.getGpuType().getSize();
        Camera.Size SupportSize = mCamera.new Size(size, size);

        // Takes the first size under the limit in the order sortSizeList returns. If no size is
        // under it, the size x size fallback built above is returned.
        for (Camera.Size tmpSize : SupportSizes) {
            if (tmpSize.width < size && tmpSize.height < size) {
                SupportSize = tmpSize;
                break;
            }
        }
        // Releases the camera opened above so that later opens of it, such as by the camera
        // component, can succeed.
        mCamera.stopPreview();
        mCamera.release();
        return SupportSize;
    }
}
