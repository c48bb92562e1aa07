/*
 * Shows a local document inside this frame through a TbsReaderView child that fills it. openFile
 * puts the file path and a temp directory under external storage into a Bundle. It calls preOpen
 * with the file's extension and opens the Bundle only when preOpen returns true. stopReader
 * forwards onStop to the reader if one exists.
 */
package com.taldabex.sample.x5webview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import app.web.util.SettingsStore;

public class FileReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView reader;
    private Context context;

    public FileReaderView(Context context) {
        this(context,null);

    }

    /**
     * Returns the text after the last dot, so "docs/report.pdf" gives "pdf". A null, empty or
     * dotless path gives "".
     */
    private String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf('.');
        if (index <= -1) {
            return "";
        }
        return path.substring(index + 1);
    }

    private TbsReaderView createReader(Context context) {
        return new TbsReaderView(context, this);
    }

    public void openFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("filePath", path);
                bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
                // If the reader is null, a new one is built from the context saved by the
                // constructor.
                if (reader == null) {
                    reader = createReader(context);
                }
                // Any exception from preOpen or openFile is printed and swallowed, so the caller
                // gets no failure signal.
                boolean result = reader.preOpen(getFileExtension(path), false);
                if (result) {
                    reader.openFile(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty path only shows this message and touches no reader.
            SettingsStore.showMessage("TAG文件路径无效！");
        }

    }


    /**
     * Reader actions are received but ignored.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object arg1, Object arg2) {
    }

    public void stopReader() {
        if(reader !=null){
            reader.onStop();
        }
    }

    public FileReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the reader always exists and is added as a full-size
        // child before any openFile call.
        reader = createReader(context);
        addView(reader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
    }
}
