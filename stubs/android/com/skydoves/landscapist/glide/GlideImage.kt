/*
 * STAND-IN for landscapist-glide (com.github.skydoves:landscapist-glide), which Maven Central does not
 * serve. Only the members the map screens call: GlideImage(imageModel, modifier, requestOptions,
 * failure) and GlideImageState. It loads the model with Glide (served) and shows the bitmap, or the
 * failure slot when loading fails.
 */
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed class GlideImageState {
    object None : GlideImageState()
    object Loading : GlideImageState()
    data class Success(val data: Any?) : GlideImageState()
    data class Failure(val errorDrawable: Drawable?, val reason: Throwable?) : GlideImageState()
}

@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    requestOptions: (@Composable () -> RequestOptions)? = null,
    failure: @Composable (BoxScope.(GlideImageState.Failure) -> Unit)? = null,
) {
    val context = LocalContext.current
    val model = imageModel()
    val options = requestOptions?.invoke() ?: RequestOptions()
    var state: GlideImageState by remember(model) { mutableStateOf(GlideImageState.Loading) }
    LaunchedEffect(model) {
        state = try {
            val bitmap: Bitmap = withContext(Dispatchers.IO) {
                Glide.with(context.applicationContext).asBitmap().load(model).apply(options).submit().get()
            }
            GlideImageState.Success(bitmap)
        } catch (e: Exception) {
            GlideImageState.Failure(null, e)
        }
    }
    Box(modifier = modifier) {
        // The bitmap is drawn with Image's default ContentScale.Fit, unlike landscapist, whose
        // default image options crop the image to the bounds.
        when (val s = state) {
            is GlideImageState.Success -> Image(
                bitmap = (s.data as Bitmap).asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            is GlideImageState.Failure -> failure?.invoke(this, s)
            else -> {}
        }
    }
}
