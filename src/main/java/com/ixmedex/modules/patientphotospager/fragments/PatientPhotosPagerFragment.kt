/*
 * Shows a pager with two tabs, patient photos and pending photos, and lets the user add new photos
 * from the camera or from the gallery. Choosing "add" opens a source dialog, which clears
 * selectedPhotos and asks for permission where needed: code 11 for the camera and 22 for storage.
 * It then starts the camera (result code 33) or a picker (result code 44). onActivityResult turns
 * the result into DmPatientPhotos entries. When isVersionAtLeast211 holds these are file paths,
 * otherwise Base64 JPEG strings. If any photo was accepted, it opens PhotosDetailsPagerFragment in
 * upload mode, whose callback stores the page index that onResume applies to the pager.
 */
package com.ixmedex.modules.patientphotospager.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.camera.core.impl.utils.Exif
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.tabs.TabLayout
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.commonutils.utils.FileUtils
import com.ixmedex.commonutils.utils.SnackbarHelper
import com.ixmedex.commonutils.widgets.easyviewpager.EasyViewPager
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.MenuResources
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment
import com.ixmedex.modules.patientphotospager.di.components.DaggerPhotosPagerComponent
import com.ixmedex.modules.patientphotospager.di.modules.PhotosPagerModule
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment
import com.ixmedex.modules.patientphotos.fragments.PatientPhotosFragment
import com.ixmedex.modules.utils.PhotoFiles
import com.ixmedex.modules.versionsupport.AndroidVersionChecker

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import javax.inject.Inject

class PatientPhotosPagerFragment : InitializingFragment<PatientPhotosPagerFragment?>() {

    /**
     * Both views are bound in onViewCreated, and onResume, onActivityResult and setupViewPager
     * rely on them being set.
     */
    private lateinit var viewPager: EasyViewPager
    private lateinit var tabLayout: TabLayout
    /**
     * Page index that onResume restores. It is set by the details screen's callback, or from the
     * pager when a launched activity returns without RESULT_OK.
     */
    private var currentItem = 0

    /**
     * Layout resource id that onCreateView inflates; it is lateinit, so reading it before
     * initialize has injected it throws.
     */
    @Inject
    lateinit var mINTlayout: Integer

    /**
     * Absolute path of the file the camera writes into. It is set in launchCamera, saved in
     * onSaveInstanceState and restored in onViewCreated, so a recreated fragment can still find
     * the file when result 33 arrives.
     */
    private var cameraImagePath: String? = null
    /**
     * Collects the photos from one camera or gallery result. Each dialog choice clears it, and the
     * whole list is handed to the details screen.
     */
    private val selectedPhotos = ArrayList<DmPatientPhotos>()

    override fun getDefaultTitle(): String {
        return getString(ResourceIds.photos)
    }

    override fun initialize() {
        DaggerPhotosPagerComponent
            .newBuilder()
            .setComponentDependency(PatientAppApplication.getAppComponent(baseActivity))
            .setModule(PhotosPagerModule(this))
            .build()
            .inject(this)
    }

    /**
     * When the permission is missing, the request uses code 11, and onRequestPermissionsResult
     * launches the camera once it is granted.
     */
    private fun takePhotoWithPermission() {
        if (ContextCompat.checkSelfPermission(
                baseActivity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                11
            )
        }
    }

    /**
     * The size is in whole megabytes by integer division. A 10,485,759-byte file gives 9 and is
     * accepted; 10,485,760 bytes gives 10 and is rejected with a toast. Accepted files are rotated
     * by PhotoFiles and kept by their path.
     */
    private fun addCameraPhoto(selectedFilePath: String?) {
        val targetFile = File(selectedFilePath.toString())
        val file_size_mb = targetFile.length() / 1024 / 1024
        if (file_size_mb < 10) {
            PhotoFiles.rotateImageFile(selectedFilePath)
            selectedPhotos.add(DmPatientPhotos(selectedFilePath ?: ""))
        } else {
            Toast.makeText(context, getString(ResourceIds.error_file_size_limit), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Uses the same under-10 MB rule as addCameraPhoto, but keeps the path returned by
     * saveRotatedCopy, which gets the item's position i, instead of the picked path.
     */
    private fun addPickedPhoto(selectedFilePath: String?, i: Int = 0) {
        val targetFile = File(selectedFilePath)
        val file_size_mb = targetFile.length() / 1024 / 1024
        if (file_size_mb < 10) {
            val photoPath = PhotoFiles.saveRotatedCopy(selectedFilePath, requireContext(), i)
            selectedPhotos.add(DmPatientPhotos(photoPath))
        } else {
            Toast.makeText(context, getString(ResourceIds.error_file_size_limit), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * On API 33 and higher it uses the system photo picker, and on API 30–32 the document picker
     * with no permission check. Below that, it first asks for READ_EXTERNAL_STORAGE under code 22,
     * and onRequestPermissionsResult opens the picker after a grant.
     */
    private fun pickFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleTiramisuAndAbove()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            launchGalleryPicker()
        } else {
            // Android 10 and below
            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                launchGalleryPicker()
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 22)
            }
        }
    }

    private fun handleTiramisuAndAbove() {
        // The picker allows at most 10 images. It shares request code 44 with launchGalleryPicker,
        // so one branch of onActivityResult handles both.
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
            type = "image/*"
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 10)
        }
        startActivityForResult(
            Intent.createChooser(intent, getString(ResourceIds.select_images)),
            44
        )
    }

    /**
     * Encodes as JPEG at quality 100. Base64.DEFAULT inserts line breaks into the output.
     */
    private fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Reads the EXIF rotation through the content resolver. use closes the stream even if parsing
     * fails, and a null stream becomes an IOException for the caller.
     */
    @Throws(IOException::class)
    private fun readUriRotation(uri: Uri): Int {
        val input = baseActivity.contentResolver.openInputStream(uri)
            ?: throw IOException("Unable to open $uri")
        return input.use { Exif.createFromInputStream(it).rotation }
    }

    /**
     * The callback records the position the details screen reports. Because the screen goes on the
     * back stack, onResume later moves the pager to that page.
     */
    private fun showPhotoDetails(photosDetailsFragment: PhotosDetailsPagerFragment) {
        photosDetailsFragment.setPhotoUploadedCallback(object : PhotosDetailsPagerFragment.PhotoUploadedCallback {
            override fun onResult(position: Int) {
                currentItem = position
            }

        })
        baseActivity.replaceFragmentWithBackStack(
            ViewIds.container,
            photosDetailsFragment,
            true
        )
    }

    @Throws(IOException::class)
    private fun addClipDataPhotos(data: Intent?) {
        if (data != null) {
            val clipData = data.clipData
            if (clipData != null) {
                val clipItemCount = clipData.itemCount
                // This loop index is named currentItem and shadows the field, which this loop
                // leaves unchanged.
                for (currentItem in 0 until clipItemCount) {
                    val imageUri = clipData.getItemAt(currentItem).uri
                    val uriString = imageUri.toString()
                    val orientation = readUriRotation(imageUri)
                    val fileName = uriString.substring(uriString.lastIndexOf("/") + 1)
                    val originalBitmap =
                        MediaStore.Images.Media.getBitmap(baseActivity.contentResolver, imageUri)
                    val rotatedBitmap = PhotoFiles.rotateBitmap(originalBitmap, orientation)
                    val base64String = encodeBitmapToBase64(rotatedBitmap)
                    val photo = DmPatientPhotos(
                        base64String,
                        fileName + getString(ResourceIds.image_file_suffix)
                    )
                    selectedPhotos.add(photo)
                    // Frees the rotated bitmap's pixels once they have been encoded.
                    rotatedBitmap.recycle()
                }
            }
        }
    }

    /**
     * On IOException the photo is only logged and not added, and the caller does not open the
     * details screen.
     */
    private fun addCameraPhotoFromFile() {
        try {
            // Reads the rotation from the captured file itself. Unlike gallery photos, the entry
            // gets an empty file name.
            val orientation = Exif.createFromFile(File(cameraImagePath.toString())).rotation
            val uri = Uri.fromFile(File(cameraImagePath.toString()))
            val originalBitmap = MediaStore.Images.Media.getBitmap(baseActivity.contentResolver, uri)
            val rotatedBitmap = PhotoFiles.rotateBitmap(originalBitmap, orientation)
            val base64String = encodeBitmapToBase64(rotatedBitmap)
            val photo = DmPatientPhotos(base64String, "")
            selectedPhotos.add(photo)
            rotatedBitmap.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The caller invokes this only when data.data is not null, so the !! below holds. An NPE would
     * escape this catch, which handles only IOException.
     */
    private fun addSinglePickedPhoto(data: Intent?) {
        val selectedImageUri = data?.data
        val uriString = selectedImageUri.toString()
        val fileName = uriString.substring(uriString.lastIndexOf("/") + 1)
        try {
            val orientation = readUriRotation(selectedImageUri!!)
            val originalBitmap = MediaStore.Images.Media.getBitmap(baseActivity.contentResolver, selectedImageUri)
            val rotatedBitmap = PhotoFiles.rotateBitmap(originalBitmap, orientation)
            val base64String = encodeBitmapToBase64(rotatedBitmap)
            val photo = DmPatientPhotos(base64String, fileName + getString(ResourceIds.image_file_suffix))
            selectedPhotos.add(photo)
            rotatedBitmap.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file is created and its path recorded before the camera starts, because the result
        // intent for code 33 carries no path.
        val photoFile = PhotoFiles.createImageFile(requireContext())
        cameraImagePath = photoFile.absolutePath
        // The camera writes the full image to a content URI from FileProvider. The authority is
        // the package name plus ".provider" and must match the app's declared provider.
        cameraIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                baseActivity,
                "${context?.packageName}.provider",
                photoFile
            )
        )
        startActivityForResult(
            cameraIntent,
            33
        )
    }

    /**
     * Opens the document picker for local, openable images with multi-select, so a result has
     * either data.data for one image or clipData for several.
     */
    private fun launchGalleryPicker() {
        val intent = Intent().apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            action = Intent.ACTION_OPEN_DOCUMENT
        }
        startActivityForResult(
            Intent.createChooser(intent, getString(ResourceIds.select_images)),
            44
        )
    }

    /**
     * Both options go through handlers that dismiss the dialog and clear selectedPhotos before
     * starting a new pick.
     */
    private fun showPhotoSourceDialog() {
        val dialog = MaterialDialog(requireContext())
        dialog.customView(LayoutIds.dialog_photo_source)
        val camera = dialog.getCustomView().findViewById<TextView>(ViewIds.tv_camera)
        camera.setOnClickListener { onCameraOptionClicked(dialog, it) }
        val gallery = dialog.getCustomView().findViewById<TextView>(ViewIds.tv_gallery)
        gallery.setOnClickListener { onGalleryOptionClicked(dialog, it) }
        dialog.cornerRadius(16.0f)
        dialog.show()
    }

    private fun showPermissionDeniedMessage(message: String?) {

        val helper = SnackbarHelper()

        // The snackbar's Settings action opens this app's system settings page so the user can
        // grant the permission by hand.
        helper.showActionMessage(baseActivity, message, getString(ResourceIds.settings)) { view ->
            openAppSettings(view)
        }.show()
    }

    private fun onCameraOptionClicked(dialog: MaterialDialog, view: View?) {
        selectedPhotos.clear()
        dialog.dismiss()
        takePhotoWithPermission()
    }

    private fun onGalleryOptionClicked(dialog: MaterialDialog, view: View?) {
        selectedPhotos.clear()
        dialog.dismiss()
        pickFromGallery()
    }

    /**
     * Opens the app-details settings screen for this package in a new task that stays out of
     * recents and history.
     */
    private fun openAppSettings(view: View?) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context?.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context?.startActivity(intent)
    }

    /**
     * Only RESULT_OK results are processed. Any other result saves the pager's current page, so
     * onResume does not jump back to a stale index.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                44 -> {
                    try {
                        // Path-based handling: on API 33+ the URI is used as returned, while below
                        // that it is first copied or resolved to a file by FileUtils and turned
                        // into a file URI.
                        if (AndroidVersionChecker.isVersionAtLeast211()) {
                            var uri: Uri? = null
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                uri = data?.data
                            } else {
                                data?.data?.let { rawUri ->
                                    FileUtils.getFileFromUri(rawUri, context)?.let { file ->
                                        uri = Uri.fromFile(file)
                                    }
                                }
                            }

                            // A single URI becomes one photo at index 0. Otherwise each clip item
                            // is resolved to a path and added with its position i; a path that
                            // cannot be resolved is still passed on as null.
                            if (uri != null) {
                                val selectedFilePath = FileUtils.getPath(requireContext(), uri!!)
                                addPickedPhoto(selectedFilePath, 0)
                            } else {
                                data?.clipData?.let { clipData ->
                                    for (i in 0 until clipData.itemCount) {
                                        val rawUri = clipData.getItemAt(i).uri
                                        var selectedFilePath: String? = null

                                        FileUtils.getFileFromUri(rawUri, context)?.let { file ->
                                            selectedFilePath = FileUtils.getPath(requireContext(), Uri.fromFile(file))
                                        }

                                        addPickedPhoto(selectedFilePath, i)
                                    }
                                }
                            }
                        } else {
                            if (data?.data != null) {
                                addSinglePickedPhoto(data)
                            } else {
                                addClipDataPhotos(data)
                            }
                        }

                        // The details screen opens only if at least one photo got past the size
                        // limit and decoding.
                        if (selectedPhotos.isNotEmpty()) {
                            showPhotoDetails(
                                PhotosDetailsPagerFragment.newInstanceForPhotos(
                                    selectedPhotos, PhotosDetailsPagerFragment.Mode.UPLOAD_PHOTO
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SnackbarHelper().showMessage(baseActivity, "Error while selecting image(s) from Gallery").show()
                    }
                }

                // Camera result: the path-based branch keeps cameraImagePath as a file entry,
                // while the other branch encodes the file to Base64.
                33 -> {
                    if (AndroidVersionChecker.isVersionAtLeast211()) {
                        addCameraPhoto(cameraImagePath)
                    } else {
                        addCameraPhotoFromFile()
                    }

                    // As in the gallery branch, the details screen opens only if the photo was
                    // accepted.
                    if (selectedPhotos.isNotEmpty()) {
                        showPhotoDetails(
                            PhotosDetailsPagerFragment.newInstanceForPhotos(
                                selectedPhotos, PhotosDetailsPagerFragment.Mode.UPLOAD_PHOTO, true
                            )
                        )
                    }
                }

            }
        }
        else {
            // Cancelled or failed picks keep the page the user was on.
            currentItem = viewPager.currentItem
        }
    }

    override fun onCreateOptionsMenu(pMenu: Menu, pMenuInflater: MenuInflater) {
        // Removes items already in the menu so the photos menu is not inflated twice.
        pMenu.clear()
        pMenuInflater.inflate(MenuResources.menu_patient_photos, pMenu)
        super.onCreateOptionsMenu(pMenu, pMenuInflater)
    }

    override fun onCreateView(pInflater: LayoutInflater, pContainer: ViewGroup?, savedInstanceState: Bundle?): View? {
        return pInflater.inflate(mINTlayout.toInt(), pContainer, false)
    }

    /**
     * "Add" opens the source dialog and "info" shows an info dialog. Other items go to the
     * superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(pMenuItem: MenuItem): Boolean {
        var consumed = true
        when {
            pMenuItem.itemId == ViewIds.action_add -> {
                showPhotoSourceDialog()
            }
            pMenuItem.itemId == ViewIds.action_info -> {
                DialogUtils.showInfoDialog(context,
                    getString(ResourceIds.info),
                    getString(ResourceIds.photos_info_message))
            }
            else -> consumed = super.onOptionsItemSelected(pMenuItem)
        }
        return consumed
    }

    override fun onRequestPermissionsResult(pINTRequestCode: Int, pSTRaPermissions: Array<String>, pINTaGrantResults: IntArray) {
        // Codes 11 and 22 match the requests in takePhotoWithPermission and pickFromGallery, and
        // an empty grant array does nothing. Once a grant is ruled out, the result can only be
        // PERMISSION_DENIED, so the else-if holds for every denial and shows the settings
        // snackbar.
        if (pINTRequestCode == 11 && pINTaGrantResults.isNotEmpty()) {
            if (pINTaGrantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(baseActivity as Activity, pSTRaPermissions[0])
                || pINTaGrantResults[0] == PackageManager.PERMISSION_DENIED) {
                val message = getString(ResourceIds.error_no_camera_permission)
                showPermissionDeniedMessage(message)
            }
        }

        if (pINTRequestCode == 22 && pINTaGrantResults.isNotEmpty()) {
            if (pINTaGrantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchGalleryPicker()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(baseActivity as Activity, pSTRaPermissions[0])
                || pINTaGrantResults[0] == PackageManager.PERMISSION_DENIED) {
                val message = getString(ResourceIds.error_no_storage_permission)
                showPermissionDeniedMessage(message)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Applies the index set by the details callback or by a cancelled result, then links the
        // tabs to the pager again.
        viewPager.currentItem = currentItem
        tabLayout.setupWithViewPager(viewPager)

    }

    override fun onStart() {
        super.onStart()
        // If the activity implements OnBackPressedFragmentListener, this fragment passes itself to
        // its onFailure each time it starts.
        if (baseActivity is OnBackPressedFragmentListener) {
            val backPressedListener = baseActivity as OnBackPressedFragmentListener
            backPressedListener.onFailure(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewCreated reads back.
        outState.putString("cameraImagePath", cameraImagePath)
    }

    override fun onViewCreated(pView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(pView, savedInstanceState)
        // Restores the camera file path after recreation before any result can be delivered.
        savedInstanceState?.getString("cameraImagePath")?.let { cameraImagePath = it }
        setHasOptionsMenu(true)
        viewPager = requireView().findViewById(ViewIds.evp_PatientPhotosViewPagerFragment)
        tabLayout = requireView().findViewById(ViewIds.tl_tabs)
        setupViewPager()
    }

    private fun setupViewPager() {
        // Sets up two tabs in fixed order: index 0 for patient photos and 1 for pending photos.
        // The titles list must stay in the same order as the fragments. childFragmentManager makes
        // them children of this fragment.
        val fragment = PatientPhotosFragment.newInstance()

        val pendingFragment = PatientPendingPhotosFragment.newInstance()

        val patientPhotosLabel = getString(ResourceIds.patient_photos)
        val patientPendingLabel = getString(ResourceIds.pending_photos)

        val titles = ArrayList<String>()
        titles.add(patientPhotosLabel)
        titles.add(patientPendingLabel)

        val fragments = ArrayList<Fragment>()
        fragments.add(fragment)
        fragments.add(pendingFragment)

        viewPager.setFragmentsAndTitles(fragments, titles, childFragmentManager)
        viewPager.currentItem = currentItem
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setSelectedTabIndicatorColor(ThemeColors.instance.orangeColor)

        // The listener gets the pending fragment so it can end that fragment's action mode while
        // the first tab is showing.
        viewPager.addOnPageChangeListener(PhotosPageChangeListener(pendingFragment))
    }

    companion object {

        fun create(): PatientPhotosPagerFragment {
            return PatientPhotosPagerFragment()
        }
    }


}
