/*
 * Drives the album's add-photo flow end to end. The test picks Gallery or Camera from the dialog
 * behind the add menu item and acts as the other app by writing a JPEG and delivering the activity
 * result. It then adds a note on the details screen and sends it. Results are checked against the
 * records ClinicServer stored, the image bytes sent and the Pending tab list, with
 * newPendingPhotos separating the sent photo from the seeded ones. A third test checks that an
 * oversized picture is turned away and no record is made.
 */
package com.ixmedex.modules.patientphotospager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.exifinterface.media.ExifInterface;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmedex.modules.R;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment;
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment;
import com.ixmedex.modules.patientphotospager.fragments.PatientPhotosPagerFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * The photo album (Photos and Pending tabs) adds a photo from the gallery or the camera and
 * sends it from the details screen; the new photo then shows under Pending Photos. Nothing in the
 * program opens the album (no module id, menu item or caller): PhotoHostActivity hosts it.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoAlbumTest {

    /**
     * The FileProvider authority that the camera's output URI must carry.
     */
    private static final String AUTHORITY = "com.ixmedex.imscare.provider";

    @Before
    public void reset() throws ReflectiveOperationException {
        ClinicServer.reset();
        // Each test has its own files directory; FileProvider keeps the roots it read first.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so the field is made accessible and read with a null
        // instance before it is cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A landscape JPEG (40 x 20) whose EXIF says it was taken rotated by 90 degrees. */
    static File rotatedJpeg(File file) throws IOException {
        // The parent directory is created first, since FileOutputStream does not create missing
        // directories.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2196F3);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The orientation tag is added after compression, since Bitmap.compress writes none, and
        // saveAttributes rewrites the file in place; honouring it turns the 40 x 20 picture into
        // 20 x 40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return file;
    }

    /**
     * The app's external Pictures directory; the gallery file and the camera's shared file are
     * both written under it.
     */
    static File pictures() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private static void chooseSource(PhotoHostActivity host, String source) {
        // Opens the source dialog through the options item and idles so the dialog exists before
        // the button with the given text is tapped.
        shadowOf(host).clickMenuItem(ViewIds.action_add);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoLogin.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
    }

    private static List<Map<String, Object>> newPendingPhotos() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : ClinicServer.store().recordsOf("photos", "70001")) {
            // Dropping tran_ids that begin with 98 removes seeded pending records such as 9804,
            // the one PhotoDetailsTest opens, so only photos sent during the test remain.
            if ("pending".equals(M.str(p, "status")) && !M.str(p, "tran_id").startsWith("98")) {
                out.add(p);
            }
        }
        return out;
    }

    /** The details screen: types the note and taps save, then waits for the album to come back. */
    private static void addNoteAndSend(PhotoHostActivity host, String text) {
        assertTrue(host.current() instanceof PhotosDetailsPagerFragment);
        View details = host.current().requireView();
        ViewPager pager = details.findViewById(R.id.vp_details);
        Wait.until(() -> pager.getChildCount() == 1);
        EditText note = pager.getChildAt(0).findViewById(ViewIds.et_note);
        assertEquals("Add a note about this photo", note.getHint().toString());
        note.setText(text);
        details.findViewById(R.id.fab_save_data).performClick();
        // Also waits for the album's view, because assertPendingTabShows calls requireView on it
        // straight after.
        Wait.until(() -> host.current() instanceof PatientPhotosPagerFragment && host.current().getView() != null);
    }

    private static void assertPendingTabShows(PhotoHostActivity host, String note) {
        ViewPager tabs = host.current().requireView().findViewById(ViewIds.evp_PatientPhotosViewPagerFragment);
        // After sending, the album is expected on tab index 1, the Pending tab.
        assertEquals(1, tabs.getCurrentItem());
        RecyclerView list = PhotoLogin.tab(host, PatientPendingPhotosFragment.class).requireView()
                .findViewById(R.id.list_recycler_view);
        // Three entries are the two pending photos PhotoDetailsTest also sees plus the one just
        // sent, which must be first, at child 0.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3);
        assertTrue(PhotoLogin.texts(list.getChildAt(0)).contains(note));
    }

    private static int[] size(String base64) {
        // The MIME decoder accepts base64 split across lines.
        byte[] jpeg = Base64.getMimeDecoder().decode(base64);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without building the bitmap; a rotated
        // 40 x 20 source gives {20, 40}.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
        return new int[] {o.outWidth, o.outHeight};
    }

    @Test
    public void aPhotoFromTheGalleryIsTurnedUprightAndSent() throws IOException {
        PhotoLogin.signIn("28.0.0");
        PhotoHostActivity host = PhotoLogin.openAlbum();
        assertEquals(List.of("Patient Photos", "Pending Photos"), tabTitles(host));

        chooseSource(host, "Gallery");
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        Intent chooser = picker.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picker is wrapped in a chooser; the ACTION_PICK_IMAGES intent is the chooser's
        // EXTRA_INTENT.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The picked image as a file URI: reading a content URI through Robolectric's
        // ParcelFileDescriptor needs the JVM option --add-opens java.base/java.io=ALL-UNNAMED.
        File picked = rotatedJpeg(new File(pictures(), "gallery/IMG_0042.jpg"));
        // The result goes to the chooser intent, the one the activity started, with the picked
        // file as its data.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        addNoteAndSend(host, "Bruise on my shin after the fall");
        List<Map<String, Object>> sent = newPendingPhotos();
        assertEquals(1, sent.size());
        assertEquals("Bruise on my shin after the fall", M.str(sent.get(0), "note"));
        assertEquals("1", M.str(sent.get(0), "seq_no"));
        // The sent image must decode 20 wide and 40 high: the 40 x 20 file turned by its EXIF 90
        // degrees.
        assertArrayEquals(new int[] {20, 40}, size(M.str(sent.get(0), "image")));
        assertPendingTabShows(host, "Bruise on my shin after the fall");
    }

    @Test
    public void aCameraPhotoIsSentWithTheUploadCommandToAnOlderServer() throws IOException {
        // Server version 20.0.0 is written into the clinic record and the session by signIn; with
        // it, the request log must later hold an UPLOAD_PHOTO command.
        PhotoLogin.signIn("20.0.0");
        // The camera permission is granted before the album opens, and choosing Camera must then
        // start the capture intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoHostActivity host = PhotoLogin.openAlbum();

        chooseSource(host, "Camera");
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AUTHORITY, output.getAuthority());
        // the camera app writes its picture into the file the app shared (photo_captures: Pictures/)
        assertEquals("photo_captures", output.getPathSegments().get(0));
        // Acts as the camera app by writing the JPEG to the Pictures file the shared URI names in
        // its last path segment.
        rotatedJpeg(new File(pictures(), output.getLastPathSegment()));
        // With EXTRA_OUTPUT set the capture result carries no data, so null is passed and the app
        // must read the file it shared.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        addNoteAndSend(host, "Swelling above the left eye");
        List<Map<String, Object>> sent = newPendingPhotos();
        assertEquals(1, sent.size());
        assertEquals("Swelling above the left eye", M.str(sent.get(0), "note"));
        byte[] jpeg = Base64.getMimeDecoder().decode(M.str(sent.get(0), "image"));
        // Bytes 0xFF 0xD8 are the JPEG start-of-image marker; masking with 0xFF turns each signed
        // byte into 0 to 255 before comparing.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        assertTrue(ClinicServer.store().requestLog().stream().anyMatch(r -> "UPLOAD_PHOTO".equals(r.get("command"))));
        assertPendingTabShows(host, "Swelling above the left eye");
    }

    @Test
    public void aPictureOfTenMegabytesOrMoreIsTurnedDown() throws IOException {
        PhotoLogin.signIn("28.0.0");
        PhotoHostActivity host = PhotoLogin.openAlbum();
        chooseSource(host, "Gallery");
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        File huge = new File(pictures(), "gallery/PANORAMA.jpg");
        huge.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(huge, "rw")) {
            // The file is exactly 10 x 1024 x 1024 = 10,485,760 bytes and holds no image; the test
            // needs only its length, which sits at the limit and must be refused, since the
            // message asks for less than 10 MB.
            f.setLength(10L * 1024 * 1024);
        }
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(huge)));
        shadowOf(Looper.getMainLooper()).idle();

        // Refusal leaves the album on screen and creates no pending record.
        assertEquals("This photo is too large. Choose a photo smaller than 10 MB.", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PatientPhotosPagerFragment);
        assertEquals(List.of(), newPendingPhotos());
    }

    /**
     * Reads the tab labels in tab order; String.valueOf turns a missing label into "null" instead
     * of throwing.
     */
    private static List<String> tabTitles(PhotoHostActivity host) {
        com.google.android.material.tabs.TabLayout tabs = host.current().requireView().findViewById(ViewIds.tl_tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }
}
