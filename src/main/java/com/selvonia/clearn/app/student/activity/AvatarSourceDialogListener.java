/*
 * Offers two avatar sources chosen from a dialog: item 0 launches the camera to write a new image
 * file, and item 1 opens the gallery picker. Both start an activity for result on the owning
 * PersonalInfoActivity. The chosen image therefore returns to that activity under request code 101
 * or 102. Any other item index does nothing.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvonia.clearn.app.student.net.FileUtils;

import java.io.File;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
    private final PersonalInfoActivity activity;

    AvatarSourceDialogListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {  //打开相机
                // Naming the file by the current millisecond gives each capture a fresh name in
                // the avatar directory.
                String picName = System.currentTimeMillis() + ".jpg";
                File destinationDirectory = FileUtils.getDir("avatar");
                File file = new File(destinationDirectory, picName);
                // Stored on the activity before launch because, with EXTRA_OUTPUT set, the camera
                // writes the photo to this URI instead of returning it.
                activity.avatarUri = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.avatarUri);
                intent.putExtra("camerasensortype", 2);
                activity.startActivityForResult(intent, 101);
                break;
            }

            case 1: { //图库
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                activity.startActivityForResult(intent, 102);
                break;
            }
        }
    }
}
