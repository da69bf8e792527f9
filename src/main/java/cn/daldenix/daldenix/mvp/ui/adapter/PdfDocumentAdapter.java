/*
 * The print framework calls onLayout and then onWrite. Both read the same path: layout uses only
 * the file's name, and write uses its bytes. Requested page ranges are not used; a successful
 * write sends the whole file and reports all pages.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands an already written PDF file to the print framework: the layout step reports one document,
 * the write step copies the file's bytes to the print system's descriptor.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {

    /**
     * The last segment of this path becomes the print job's document name.
     */
    private final String pdfPath;

    public PdfDocumentAdapter(Context context, String pdfPath) {
        this.pdfPath = pdfPath;
    }

    /**
     * On the first call there are no earlier attributes; equals(null) is false, so the layout is
     * reported as changed.
     */
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The page count is left unknown, so the file is not parsed here.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(pdfPath).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        // The print system closes the descriptor, so only the file is closed here.
        try (InputStream in = new FileInputStream(pdfPath)) {
            OutputStream out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop. Cancellation is checked before
            // each chunk of up to 8192 bytes is written, and returning from inside the try still
            // closes the input file.
            while ((n = in.read(buf)) > 0) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buf, 0, n);
            }
            out.flush();
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // A missing file or a failed write ends here, and the exception's message is passed to
            // the print system.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
