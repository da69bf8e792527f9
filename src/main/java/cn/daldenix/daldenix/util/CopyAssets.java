/*
 * Copies one asset file, or a whole asset folder tree, into a destination path on a background
 * thread and reports the outcome on the main thread. copyAssetsToSD starts a thread that, while
 * holding the instance lock, runs the recursive copyAssetsToDst. That method leaves its outcome in
 * the shared fields isSuccess and errorStr, and the thread then posts SUCCESS or FAILED to the
 * main-looper handler. The handler forwards the result to whichever callback is set when the
 * message is handled.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * <Pre>
 *     copy assets file to device storage
 * </Pre>
 */
public class CopyAssets {
    private Context context;

    /**
     * The first Context passed in is kept for the life of the singleton; the contexts of later
     * calls are ignored.
     */
    public static CopyAssets getInstance(Context context) {
        if (instance == null)
            instance = new CopyAssets(context);
        return instance;
    }

    private static CopyAssets instance;

    private CopyAssets(Context context) {
        this.context = context;
    }

    /**
     * Bound to the main looper, so onSuccess and onFailed run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null){
                if (msg.what == SUCCESS){
                    callback.onSuccess();
                }
                if (msg.what == FAILED){
                    // A null errorStr arrives as the text "null".
                    callback.onFailed(String.valueOf(msg.obj));
                }
            }
        }
    };

    /**
     * copy file(s) under folder
     *
     * @param srcPath   源地址（assets内）
     * @param sdPath    目的地址（SD卡）
     * @return
     */
    public CopyAssets copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Serializes overlapping copies on this instance, because every copy writes the
                // same isSuccess and errorStr fields.
                synchronized (CopyAssets.this) {
                    copyAssetsToDst(context, srcPath, sdPath);
                    if (isSuccess){
                        handler.obtainMessage(SUCCESS).sendToTarget();
                    }else {
                        handler.obtainMessage(FAILED, errorStr).sendToTarget();
                    }
                }
            }
        }).start();
        // When called on the main thread, a callback set on the returned instance is in place
        // before the posted result can be handled.
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * copy file(s)
     * @param context
     * @param srcPath            源地址（assets内）
     * @param dstPath            目的地址（SD卡）
     */
    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        try {
            // A path with no listed entries is treated as a single file; any other path is treated
            // as a folder.
            String fileNames[] = context.getAssets().list(srcPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(dstPath);
                file.mkdirs();//如果文件夹不存在，则递归创建
                // Needed because isSuccess is overwritten by every child: a later success would
                // otherwise hide an earlier failure.
                boolean allCopied = true;
                for (String fileName : fileNames) {
                    // At the assets root, srcPath is empty and the child name is used alone,
                    // giving "a.txt" rather than "/a.txt".
                    if (!srcPath.equals("")) {//srcPath是子目录路径
                        copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName);
                    } else {//srcPath为空，即assets根目录
                        copyAssetsToDst(context, fileName, dstPath + File.separator + fileName);
                    }
                    allCopied &= isSuccess;
                }
                if (!allCopied) {//任一子项失败，则整体失败
                    isSuccess = false;
                    // Returns early so the true assignment below cannot overwrite the failure;
                    // errorStr keeps the last failure's message.
                    return;
                }
            } else {//如果是文件
                File file = new File(dstPath);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(srcPath);
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入输出流
                    }
                    fos.flush();//刷新缓冲区
                } finally {
                    // The nested finally still closes the output stream if closing the input
                    // stream throws.
                    try {
                        if (is != null) is.close();
                    } finally {
                        if (fos != null) fos.close();
                    }
                }
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage may be null.
            errorStr = e.getMessage();
            isSuccess = false;
        }
    }

    public interface FileOperateCallback {
        void onSuccess();//成功()

        void onFailed(String error);//失败(String error)
    }
    // 回调接口
    private FileOperateCallback callback;
    private volatile boolean isSuccess;
    private String errorStr;
    //成功
    private final static int SUCCESS = 1;
    //失败
    private final static int FAILED = 0;
}
