/*
 * Holds the attribute id array for ColorPickerPreference and, for each attribute, its index in
 * that array. The indexes are for reading values out of a typed-attribute array built from this
 * array.
 */
package com.melnoria.christmasphotoframes;

public class styleable {
    /**
     * Attributes that can be used with a ColorPickerPreference.
     */
    public static final int[] ColorPickerPreference = {
            R.attr.alphaSlider, R.attr.lightnessSlider, R.attr.density,
            R.attr.initialColor, R.attr.wheelType, R.attr.lightnessSliderView,
            R.attr.alphaSliderView, R.attr.pickerColorEditTextColor,
            R.attr.pickerTitle, R.attr.pickerButtonOk,
            R.attr.pickerButtonCancel
    };
    // Indexes into ColorPickerPreference
    public static final int ColorPickerPreference_alphaSlider = 0;
    /**
     * Each constant must equal its attribute's position in the array above; for example, density
     * is third, so its index is 2. Reordering the array means updating these constants.
     */
    public static final int ColorPickerPreference_alphaSliderView = 6;
    public static final int ColorPickerPreference_density = 2;
    public static final int ColorPickerPreference_initialColor = 3;
    public static final int ColorPickerPreference_lightnessSlider = 1;
    public static final int ColorPickerPreference_lightnessSliderView = 5;
    public static final int ColorPickerPreference_pickerButtonCancel = 10;
    public static final int ColorPickerPreference_pickerButtonOk = 9;
    public static final int ColorPickerPreference_pickerTitle = 8;
    public static final int ColorPickerPreference_pickerColorEditTextColor = 7;
    public static final int ColorPickerPreference_wheelType = 4;
}
