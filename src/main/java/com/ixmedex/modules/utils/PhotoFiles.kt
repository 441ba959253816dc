package com.ixmedex.modules.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import androidx.camera.core.impl.utils.Exif
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Stateless helpers for creating, rotating and saving camera images.
 */
object PhotoFiles {

    /**
     * Creates a temporary image file in the app's external files directory.
     * The file is created with a unique name based on the current date and time.
     *
     * @param context The context used to access the external files directory.
     * @param randomValue The numeric suffix added to the file name.
     * @return The created image file.
     */
    fun createImageFile(context: Context, randomValue: Int = 0): File {
        // Generate the current timestamp
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        // Concatenate the random value as a string to the time stamp
        val modifiedTimeStamp = timeStamp + randomValue

        // Create the image file using the modified time stamp and the app's external files directory
        val image = File.createTempFile(
            "JPEG_${modifiedTimeStamp}_", // prefix
            ".jpg", // suffix
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) // directory
        )

        // Create the parent directories of the file if they do not exist
        if (!image.exists()) {
            image.parentFile?.mkdirs()
        }

        return image
    }

    /**
     * Creates a new file for the rotated copy and then rotates the source image file.
     *
     * @param imageFile The file path of the original image file.
     * @param context The context used to access the external files directory.
     * @param randomValue The numeric suffix added to the file name.
     * @return The absolute path of the newly created rotated image file.
     */
    fun saveRotatedCopy(imageFile: String?, context: Context, randomValue: Int): String {
        // The target file already exists empty on disk before the rotated image is written into
        // it, and the source image is left untouched.
        val newImagePath = createImageFile(context, randomValue).absolutePath
        rotateImageFile(imageFile, newImagePath)
        return newImagePath
    }

    /**
     * Rotates the given bitmap by a specified degree.
     *
     * @param source The original bitmap to be rotated.
     * @param angle The angle in degrees by which to rotate the bitmap.
     * @return The rotated bitmap.
     */
    fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        // A positive angle turns the image clockwise on screen, because the y axis points down.
        matrix.postRotate(angle.toFloat())
        // A 90 or 270 degree turn swaps the sides, so a 4000x3000 source gives a 3000x4000 result.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Rotates the image file at the given path by the orientation specified in its EXIF data.
     * If an output path is provided, the rotated image is saved to that path.
     *
     * @param inputPath The file path of the original image.
     * @param outputPath The file path to save the rotated image. If null, overwrites the original image.
     */
    fun rotateImageFile(inputPath: String?, outputPath: String? = null) {
        // Decode the original image bitmap from the file path
        val flipAndRotateImageBitmap = BitmapFactory.decodeFile(inputPath) ?: return

        // Get the EXIF data to determine the orientation
        val exif = Exif.createFromFile(File(inputPath.toString()))

        // Rotate the image based on the EXIF orientation data
        val orientedImageBitmap =
            rotateBitmap(flipAndRotateImageBitmap, exif.rotation)

        // Only the write is guarded here; the decode and the EXIF read above already ran with the
        // given path.
        if (inputPath != null) {
            val srcFile = File(inputPath)
            // With no output path, the source image is overwritten in place.
            val destFile = if (outputPath != null) File(outputPath) else srcFile
            val out = FileOutputStream(destFile)
            // The saved pixels are already turned, so viewers need no orientation tag to show the
            // image upright.
            orientedImageBitmap?.compress(
                Bitmap.CompressFormat.JPEG,
                95,
                out
            ) // 95 is compression quality from 0-100
            out.flush()
            out.close()
            // This frees the pixel memory, so the bitmap must not be used after this call.
            orientedImageBitmap?.recycle()
        }
    }

}
