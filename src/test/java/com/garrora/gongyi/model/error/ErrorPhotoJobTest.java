/*
 * Walks the wrong-question flow end to end. An app protocol link opens the photo page, a generated
 * picture is fed back as the album's answer, the crop page cuts it, and the crop result page
 * labels and saves it. cropResult builds each activity from the intent the previous one started,
 * since Robolectric does not launch them by itself. labelDialog, dialog and clickItem then work
 * the label dialog. One test reads the saved question back from the server's list page; the other
 * checks that saving with subject 0 is refused with a toast.
 */
package com.garrora.gongyi.model.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.AppStart;
import com.garrora.gongyi.model.error.ui.cut.CutPhotoActivity;
import com.garrora.gongyi.model.error.ui.result.AddErrorLabelDialog;
import com.garrora.gongyi.model.error.ui.result.CropResultActivity;
import com.garrora.gongyi.model.error.ui.takephoto.TakePhotoActivity;
import com.garrora.gongyi.work.base.protocol.XwProtocol;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wrong-question job: a picture from the album is cropped, labelled and saved to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPhotoJobTest {

    /** From the app's protocol link to the crop result page, with a picture given as the album's answer. */
    private CropResultActivity cropResult(String subjectId) throws Exception {
        Application app = AppStart.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The link carries grade 2, term 1 and the subject under test; the same three values
        // reappear in the list page path read by cropLabelAndSave.
        XwProtocol.INSTANCE.protocolGoActivity(app, "xiwang://?act=error_take_photo&grade_id=2&term_id=1&subject_id=" + subjectId, 0);
        Intent take = AppStart.started(TakePhotoActivity.class);
        TakePhotoActivity takePhoto = Robolectric.buildActivity(TakePhotoActivity.class, take).setup().get();
        takePhoto.findViewById(R.id.llFromGrally).performClick();
        // Choosing the album only records a started-for-result intent. The test checks that it is
        // ACTION_PICK and later answers it itself.
        Intent album = shadowOf(takePhoto).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picture = new File(app.getCacheDir(), "question.png");
        // A 400 by 300 solid blue bitmap, written as PNG to the cache directory, serves as the
        // picked picture, and its file Uri is the result data.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(takePhoto).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Receiving the result makes the photo page start the crop page with the picked file's
        // path as cutImgPath.
        Intent cut = shadowOf(takePhoto).getNextStartedActivity();
        assertEquals(picture.getPath(), cut.getStringExtra("cutImgPath"));
        // visible() attaches the window so the crop view is laid out. The crop rectangle is waited
        // for before the cut button is pressed.
        CutPhotoActivity cutPhoto = Robolectric.buildActivity(CutPhotoActivity.class, cut).setup().visible().get();
        CropImageView crop = cutPhoto.findViewById(R.id.ivCutPhoto);
        TestSupport.waitFor(() -> crop.getCropRect() != null, 5000);
        cutPhoto.findViewById(R.id.llTakePhone).performClick();
        // Once the cut page is finishing, the intent it started for CropResultActivity must name a
        // file that already exists.
        TestSupport.waitFor(cutPhoto::isFinishing, 10000);
        Intent result = AppStart.started(CropResultActivity.class);
        assertTrue(new File(result.getStringExtra("cropResultPath")).exists());
        return Robolectric.buildActivity(CropResultActivity.class, result).setup().visible().get();
    }

    private ViewGroup labelDialog(CropResultActivity page) throws Exception {
        page.findViewById(R.id.tvAddQue).performClick();
        TestSupport.waitFor(() -> dialog() != null, 10000);
        // The returned group holds the first row of label choices; callers look up the error-type
        // row separately.
        return dialog().findViewById(R.id.clUnderStand);
    }

    private static AddErrorLabelDialog dialog() {
        // Returns the first showing AddErrorLabelDialog among all dialogs shown so far, or null
        // while none is showing, which keeps labelDialog's wait going.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AddErrorLabelDialog && d.isShowing()) return (AddErrorLabelDialog) d;
        return null;
    }

    private static void clickItem(ViewGroup group, int index) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Only RoundTextView children are counted, so index picks the n-th such child and
            // skips other views. For children [TextView, Round, Round], index 1 clicks the child
            // at position 2. Because n keeps counting past the match, only one view is clicked,
            // and an index past the last one clicks nothing.
            if (v instanceof RoundTextView && n++ == index) v.performClick();
        }
    }

    @Test
    public void cropLabelAndSave() throws Exception {
        CropResultActivity page = cropResult("2");
        ViewGroup levels = labelDialog(page);
        // Level item 1 and error type 0 are chosen before confirming. The page finishing is then
        // taken as the save having gone through.
        clickItem(levels, 1);
        clickItem((ViewGroup) dialog().findViewById(R.id.clErrorType), 0);
        dialog().findViewById(R.id.tvConfrimQue).performClick();
        TestSupport.waitFor(page::isFinishing, 15000);

        // the page the app opens next: the wrong questions of grade 2, term 1, subject 2
        String url = System.getProperty("gongyi.server.url") + "/wrong-question-list/2/1/2";
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // With (?s) the dot spans newlines, and the greedy leading .* makes the capture the last
        // img src on the page. The whole page is replaced by that url, which is then fetched and
        // must decode as a bitmap.
        String image = html.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        assertNotNull(android.graphics.BitmapFactory.decodeStream(new URL(image).openStream()));
    }

    @Test
    public void saveWithoutSubjectIsRefused() throws Exception {
        CropResultActivity page = cropResult("0");
        clickItem(labelDialog(page), 0);
        dialog().findViewById(R.id.tvConfrimQue).performClick();
        // Idling the main looper runs the work posted by the confirm click, so the toast exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你还没有选择学科哦", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }
}
