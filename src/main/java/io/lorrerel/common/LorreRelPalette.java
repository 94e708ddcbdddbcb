/*
 * Named colors, each holding an int array of packed color values. get returns the array field
 * itself, so writing into it changes that entry for every caller.
 */
package io.lorrerel.common;

public enum LorreRelPalette {

    MATERIAL_RED(new int[]{-505856}),
    MATERIAL_BLUE(new int[]{-15631127}),
    MATERIAL_CYAN(new int[]{-16727096}),
    MATERIAL_ORANGE(new int[]{-30464}),
    MATERIAL_PURPLE(new int[]{-7391239}),
    MATERIAL_DARKBLUE(new int[]{-13743198}),
    MATERIAL_YELLOW(new int[]{-18407}),
    MATERIAL_GRAPE(new int[]{-5753221}),
    MATERIAL_GRAY(new int[]{-12171963}),
    MATERIAL_GREEN(new int[]{-16342967}),
    MATERIAL_PEACH(new int[]{-43177});

    int[] colors;
    LorreRelPalette(int[] colors){
        this.colors = colors;
    }
    public int[] get() {
        return colors;
    }
}
