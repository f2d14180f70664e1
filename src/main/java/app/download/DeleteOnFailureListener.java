/*
 * Download listener bound to one target file that ignores start events and, for certain end
 * causes, removes the file. ResponseHandlerTask attaches it to splash image downloads and skips
 * any image whose file already exists.
 */
package app.download;

import com.ralrilor.app.common.download.core.DownloadRequest;
import com.ralrilor.app.common.download.core.listener.DownloadListener;

import com.ralrilor.app.common.download.core.cause.EndCause;

import java.io.File;

public final class DeleteOnFailureListener extends DownloadListener {
    public final File file;

    @Override
    public void taskStart(DownloadRequest task) {
    }

    @Override
    public void taskEnd(DownloadRequest task, EndCause cause, Exception realCause) {
        // Ordinals 1 and 2 delete the file right away; every other
        // cause keeps it.
        switch (cause.ordinal()) {
            case 1:
            case 2:
                // The result of delete is ignored, so a file that cannot be removed stays and
                // still counts as present.
                file.delete();
                break;
            default:
                break;
        }
    }

    public DeleteOnFailureListener(File file) {
        this.file = file;
    }
}
