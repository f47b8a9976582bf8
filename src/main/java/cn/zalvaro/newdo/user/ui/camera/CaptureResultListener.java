package cn.zalvaro.newdo.user.ui.camera;

/**
 * When success is false, imagePath is null, as PictureSaveCallback passes it.
 */
public interface CaptureResultListener
{
    /**
     * 响应拍照结果
     * 
     * @param success 是否拍照成功
     * @param imagePath 图片路径
     */
    public void onResult(boolean success, String imagePath);
}
