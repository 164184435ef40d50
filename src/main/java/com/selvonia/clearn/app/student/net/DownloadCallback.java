package com.selvonia.clearn.app.student.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadCallback implements Callback {
    final String saveDir;
    final String fileName;
    
    DownloadCallback(String saveDir, String fileName) {
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            InputStream input = null;
            FileOutputStream output = null;
            byte[] buffer = new byte[2048];
            try {
                input = response.body().byteStream();
                File outputFile = new File(saveDir, FileUtils.getFileName(fileName));
                output = new FileOutputStream(outputFile);
                int len;
                while ((len = input.read(buffer)) != -1) output.write(buffer, 0, len);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
