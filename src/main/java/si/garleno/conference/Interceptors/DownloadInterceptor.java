/*
 * Wraps every response body passing through OkHttp so that reading it reports progress, and
 * mirrors that progress in a modal progress dialog on the given activity. intercept forwards the
 * request unchanged and swaps in a ProgressResponseBody. Each read from that body's source passes
 * the running total, the declared length and an end flag to the listener built in the constructor.
 * The listener posts its work to the main looper, so the dialog is touched only on the UI thread
 * whichever thread reads the body.
 */
package si.garleno.conference.Interceptors;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import si.garleno.conference.R;

public class DownloadInterceptor implements Interceptor {
    private static final String TAG = "WMS DL Int.";

    private Activity mActivity;
    /**
     * One dialog is created here and reused for every response this interceptor wraps; the user
     * cannot cancel it, so it stays up until an update reports the end of a body.
     */
    private ProgressDialog mPdDownload = null;
    private ProgressListener mProgressListener;

    public DownloadInterceptor(Activity activityContext){
        mActivity = activityContext;
        mPdDownload = new ProgressDialog(activityContext);
        mPdDownload.setMessage(mActivity.getString(R.string.dialog_downloading_message));
        mPdDownload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mPdDownload.setCancelable(false);
        mPdDownload.setCanceledOnTouchOutside(false);

        // A new main-looper Handler is made on each update, so every read queues one UI task.
        mProgressListener = (bytesRead, contentLength, done) -> {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // isDestroyed exists only from API 17, so older versions skip this guard; a
                    // destroyed activity's window can no longer show or dismiss dialogs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (mActivity == null || mActivity.isDestroyed())) {
                        Log.i(TAG, "update: Activity is destroyed");
                        return;
                    }
                    if (mActivity != null && mPdDownload != null) {
                        // Progress is shown in KB; an unknown or too large size falls back to a spinner
                        long contentLengthInKb = contentLength / 1024;
                        boolean isInteger = true;
                        // Example: a 3 MB body gives 3072 KB and a max of 3072. An unknown length
                        // of -1, or any body under 1024 bytes, gives 0 and selects the spinner.
                        if (contentLengthInKb > Integer.MAX_VALUE) {
                            isInteger = false;
                            contentLengthInKb = Integer.MAX_VALUE;
                        }
                        int contentLengthIntegerInKb = (int) contentLengthInKb;
                        if (isInteger && contentLengthIntegerInKb > 0) {
                            mPdDownload.setProgressNumberFormat("%1d/%2d KB");
                            mPdDownload.setMax(contentLengthIntegerInKb);
                        } else {
                            mPdDownload.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        }

                        if (mActivity != null && mPdDownload != null && !mPdDownload.isShowing()) mPdDownload.show();

                        // bytesRead is scaled the same way, so the first 1023 bytes show as 0 KB.
                        if (isInteger) mPdDownload.setProgress((int) (bytesRead / 1024));
                        // The dismiss runs in the same posted task that sets the final progress
                        // value, after the show check above.
                        if (done && mActivity != null && mPdDownload != null && mPdDownload.isShowing()) mPdDownload.dismiss();
                    }
                }
            });
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Only the body is wrapped; status and headers pass through as received.
        Request origin = chain.request();
        Response originalResponse = chain.proceed(origin);
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), mProgressListener))
                .build();
    }

    /**
     * contentLength is whatever the wrapped body declares, which OkHttp gives as -1 when unknown.
     */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Built on the first source() call and cached, so later calls share one buffer and one
         * running total.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Belongs to this anonymous source, so each wrapped body counts from zero.
                long totalBytesRead = 0L;

                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Reports on every read, including the final -1 read, which repeats the last
                    // total with done set.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
