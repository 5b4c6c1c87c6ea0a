/*
 * Handles the avatar-source dialog: choice 0 calls the fragment's takePhoto, and any other choice
 * opens CustomGalleryActivity for a result.
 */
package com.brivavik.brivavik.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.luminous.pick.CustomGalleryActivity;

class AvatarPickerDialogListener implements DialogInterface.OnClickListener {

    final MeFragment fragment;

    AvatarPickerDialogListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 counts as the camera, so every other index falls through to the gallery,
        // not just 1.
        if (which == 0) {
            fragment.takePhoto();
        } else {
            Intent intent = new Intent(fragment.getActivity(), CustomGalleryActivity.class);
            // The pick returns to this fragment with request code REQUEST_GALLERY.
            fragment.startActivityForResult(intent, MeFragment.REQUEST_GALLERY);
        }
    }
}
