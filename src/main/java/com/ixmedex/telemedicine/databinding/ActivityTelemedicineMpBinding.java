/*
 * Declares the typed view handles of the activity_telemedicine_mp layout as public final fields
 * that a subclass fills once through the protected constructor. ActivityTelemedicineMpBindingImpl
 * casts entries of the array built by mapBindings and passes them in the exact parameter order
 * declared here, so that order and the field list must change together. The class holds only view
 * references and adds no binding variables or logic; rebinding comes from ViewDataBinding.
 */
package com.ixmedex.telemedicine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTelemedicineMpBinding extends ViewDataBinding {
  /**
   * Filled from bindings[0] in the Impl, the one slot of 51 with no entry in sViewsWithIds; the
   * Impl resets this view's tag to null after construction.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final RelativeLayout relativeMain;

  /**
   * The four frames arrive from bindings 4, 29, 22 and 15, matching ViewIds.frame_one to
   * frame_four in sViewsWithIds.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  /**
   * The seventeen ImageView fields are passed in name order, except that dividerView sits between
   * imageThirteen and imageFourteen in the constructor's parameter list.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageEleven;

  @NonNull
  public final ImageView imageTwelve;

  @NonNull
  public final ImageView imageThirteen;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the Impl reads
   * it from bindings[50].
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageFourteen;

  @NonNull
  public final ImageView imageFifteen;

  @NonNull
  public final ImageView imageSixteen;

  @NonNull
  public final ImageView imageSeventeen;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  /**
   * relativeOne to relativeEight and relativeNine to relativeThirteen are separated by the four
   * constraint layouts in the parameter list, so a new relative field must respect that position.
   */
  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativeTwo;

  @NonNull
  public final RelativeLayout relativeThree;

  @NonNull
  public final RelativeLayout relativeFour;

  @NonNull
  public final RelativeLayout relativeFive;

  @NonNull
  public final RelativeLayout relativeSix;

  @NonNull
  public final RelativeLayout relativeSeven;

  @NonNull
  public final RelativeLayout relativeEight;

  /**
   * constraintOne to constraintFour come from bindings 3, 28, 21 and 14; the view in each slot
   * must be a ConstraintLayout or the Impl's cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintOne;

  @NonNull
  public final ConstraintLayout constraintTwo;

  @NonNull
  public final ConstraintLayout constraintThree;

  @NonNull
  public final ConstraintLayout constraintFour;

  @NonNull
  public final RelativeLayout relativeNine;

  @NonNull
  public final RelativeLayout relativeTen;

  @NonNull
  public final RelativeLayout relativeEleven;

  @NonNull
  public final RelativeLayout relativeTwelve;

  @NonNull
  public final RelativeLayout relativeThirteen;

  /**
   * textOne to textSeven come from bindings 39, 7, 32, 25, 18, 42 and 8.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Parameters are positional and many share a type, so swapping two of the same type in a caller
   * still compiles but binds the wrong views; the Impl passes 0 for _localFieldCount.
   */
  protected ActivityTelemedicineMpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearRoot, RelativeLayout relativeMain, FrameLayout frameOne,
      FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive,
      ImageView imageSix, ImageView imageSeven, ImageView imageEight, ImageView imageNine,
      ImageView imageTen, ImageView imageEleven, ImageView imageTwelve, ImageView imageThirteen,
      View dividerView, ImageView imageFourteen, ImageView imageFifteen, ImageView imageSixteen,
      ImageView imageSeventeen, LinearLayout linearOne, LinearLayout linearTwo,
      LinearLayout linearThree, RelativeLayout relativeOne, RelativeLayout relativeTwo,
      RelativeLayout relativeThree, RelativeLayout relativeFour, RelativeLayout relativeFive,
      RelativeLayout relativeSix, RelativeLayout relativeSeven, RelativeLayout relativeEight,
      ConstraintLayout constraintOne, ConstraintLayout constraintTwo,
      ConstraintLayout constraintThree, ConstraintLayout constraintFour,
      RelativeLayout relativeNine, RelativeLayout relativeTen, RelativeLayout relativeEleven,
      RelativeLayout relativeTwelve, RelativeLayout relativeThirteen, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix,
      TextView textSeven) {
    // ViewDataBinding is set up first; the assignments after it store each view as given, with no
    // null checks despite @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearRoot = linearRoot;
    this.relativeMain = relativeMain;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.imageTwelve = imageTwelve;
    this.imageThirteen = imageThirteen;
    this.dividerView = dividerView;
    this.imageFourteen = imageFourteen;
    this.imageFifteen = imageFifteen;
    this.imageSixteen = imageSixteen;
    this.imageSeventeen = imageSeventeen;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.relativeThree = relativeThree;
    this.relativeFour = relativeFour;
    this.relativeFive = relativeFive;
    this.relativeSix = relativeSix;
    this.relativeSeven = relativeSeven;
    this.relativeEight = relativeEight;
    this.constraintOne = constraintOne;
    this.constraintTwo = constraintTwo;
    this.constraintThree = constraintThree;
    this.constraintFour = constraintFour;
    this.relativeNine = relativeNine;
    this.relativeTen = relativeTen;
    this.relativeEleven = relativeEleven;
    this.relativeTwelve = relativeTwelve;
    this.relativeThirteen = relativeThirteen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }
}
