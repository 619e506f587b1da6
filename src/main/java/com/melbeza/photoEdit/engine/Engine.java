/*
 * Java bridge to a native image-filter engine, plus the integer tables that give its messages,
 * tools and properties names. A caller passes a MSG_TYPE_ code as the first argument of a
 * SendMessage overload, usually with an SS_TOOLS_ tool ID and one of that tool's property indices.
 * The Is…/Has… methods read int status flags back from native code. The only Java-side state is
 * the auto white-balance pair, which SetAutoTemperatureAndTint writes. The native library must be
 * loaded in the process before any native method here runs, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.melbeza.photoEdit.engine;

/**
 * Every member is static, so the two auto fields form one process-wide pair shared by all callers.
 */
public class Engine {
    /**
     * Holds 0 until the first SetAutoTemperatureAndTint call, because static int fields start at
     * zero.
     */
    public static int sAutoTemperature;
    public static int sAutoTint;
    /**
     * Overwrites both fields in a single call, so the latest pair always wins. Nothing is
     * range-checked: any int, including a negative one, is stored as given.
     */
    public static void SetAutoTemperatureAndTint(int temp, int tint)
    {
        sAutoTemperature = temp;
        sAutoTint = tint;
    }


    public static native void DoFilterFullInit();

    /**
     * Java picks the overload from the static argument types.
     * SendMessage(MSG_TYPE_FILTER_INITPROCESS, SS_TOOLS_Dummy, 0) has three ints and binds here. A
     * fourth int argument selects the void int,int,int,int form, because it is more specific than
     * the float form that widening would also allow.
     */
    public static native int SendMessage(int messageID, int tool, int property);
    /**
     * This is the only overload that returns an array, and it is chosen when the third argument's
     * static type is int[].
     */
    public static native int[] SendMessage(int messageID, int texID, int[] ints);
    /**
     * Reached when the second argument is an object reference such as a Bitmap. An int second
     * argument never lands here, because the int,int,String overload matches without boxing and
     * Java prefers that match.
     */
    public static native int SendMessage(int messageID, Object imageBufferRaw, String imageBufferARGB);
    /**
     * This is the only two-argument form. An int second argument widens to long, so
     * SendMessage(id, 5) and SendMessage(id, 5L) call the same native method.
     */
    public static native void SendMessage(int messageID, long longValue);
    /**
     * A literal null third argument with an int second argument fails to compile. It fits both
     * this overload and the int,int,int[] one, and neither is more specific.
     */
    public static native int SendMessage(int messageID, int executionSession, String abortFilePath);
    public static native void SendMessage(int messageID, int float1, int float2, int float3);
    /**
     * A mixed call such as (id, 1, 2f, 3) cannot narrow 2f to int, so it widens the ints to float
     * and lands here.
     */
    public static native void SendMessage(int messageID, float float1, float float2, float float3);

    /**
     * Each poll returns an int, not a boolean, and takes no arguments. Each call reads only what
     * the native side holds at that moment.
     */
    public static native int HasFinishedFilterConstructor();
    public static native int IsInitGlRequestClosed();
    public static native int IsUninitGlRequestClosed();
    public static native int IsCaptureOutputWithoutEraserRequestClosed();
    public static native int IsLastActionAborted();

    public static native void Reset_HasFinishedFilterConstructor();

    /**
     * Success is 0 and error is -1. Compare results against these names rather than testing the
     * sign, since these are the only two status values named here.
     */
    public static final int SS_ERR = -1;
    public static final int SS_OK = 0;

    /**
     * All MSG_TYPE values are distinct, so the first argument alone tells native code which
     * message is meant. A new message must avoid 1–15, 20–28, 40–42, 54, 55 and 100.
     */
    public static final int MSG_TYPE_FILTER_INIT = 1;
    public static final int MSG_TYPE_FILTER_UNINIT = 2;
    public static final int MSG_TYPE_FILTER_GETSTATE = 3;
    public static final int MSG_TYPE_FILTER_INITPROCESS = 4;
    public static final int MSG_TYPE_FILTER_SETPARAM = 5;
    public static final int MSG_TYPE_FILTER_SETPARAM_NOAPPLY = 6;
    public static final int MSG_TYPE_FILTER_APPLYPROCESS = 7;
    public static final int MSG_TYPE_FILTER_OPENSAVE = 8;
    public static final int MSG_TYPE_FILTER_GETPARAM = 9;
    public static final int MSG_TYPE_FILTER_INIT_SIDE_PROC = 10;
    public static final int MSG_TYPE_FILTER_USE_SIDE_PROC = 11;
    public static final int MSG_TYPE_FILTER_PUREAPPLY = 12;
    public static final int MSG_TYPE_FILTER_PERFORM_ACTION = 13;
    public static final int MSG_TYPE_FILTER_CAPTURE_OUTPUT_WITHOUT_ERASER = 14;
    public static final int MSG_TYPE_FILTER_RESET_ERASER_STEPS = 15;
    public static final int MSG_TYPE_ABORT_PROCESS = 40;
    public static final int MSG_TYPE_SEND_IMAGE = 41;
    public static final int MSG_TYPE_GET_IMAGE = 42;
    public static final int MSG_TYPE_REQUEST_CURRENT_SESSION_ABORT = 54;
    public static final int MSG_TYPE_START_ABORTABLE_SESSION = 55;
    /**
     * These render messages occupy 20–28 although they are declared after the 40s and 50s. Native
     * code receives only the numbers, so declaration order has no effect.
     */
    public static final int MSG_TYPE_RENDER_INIT = 20;
    public static final int MSG_TYPE_RENDER_UNINIT = 21;
    public static final int MSG_TYPE_RENDER_RESIZE = 22;
    public static final int MSG_TYPE_RENDER_FRAME = 23;
    public static final int MSG_TYPE_RENDER_SETPARAM_TRANS = 24;
    public static final int MSG_TYPE_RENDER_SETPARAM_SCALE = 25;
    public static final int MSG_TYPE_RENDER_SETPARAM_DEFAULT = 26;
    public static final int MSG_TYPE_CLEAR_CACHE = 100;
    public static final int MSG_TYPE_SET_INIT_GL_REQUEST_AS_OPEN = 27;
    public static final int MSG_TYPE_SET_UNINIT_GL_REQUEST_AS_OPEN = 28;


    /**
     * These sit far above every MSG_TYPE and tool value. Related entries are one apart, for
     * example width 4145 and height 4146.
     */
    public static final int SS_MSG_OPEN = 4097;//0x1001
    public static final int SS_MSG_SAVE = 4113;//0x1011
    public static final int SS_MSG_COMPARE_PREV = 4129;//0x1021
    public static final int SS_MSG_COMPARE_OFF = 4130;//0x1022
    public static final int SS_MSG_GET_IMAGE_WIDTH = 4145;//0x1031
    public static final int SS_MSG_GET_IMAGE_HEIGHT = 4146;//0x1032
    /**
     * Action IDs take 1–4 for the shape session and 6–9 for the other eraser steps, leaving 5
     * unassigned. Native code sees only the integer, so a new action must not reuse any of these
     * values.
     */
    public static final int ACTION_ID_ERASER_SHAPE_SESSION_START = 1;
    public static final int ACTION_ID_ERASER_SHAPE_SESSION_TEMP_DISPLAY = 2;
    public static final int ACTION_ID_ERASER_SHAPE_SESSION_APPLY = 3;
    public static final int ACTION_ID_ERASER_SHAPE_SESSION_CANCEL = 4;
    public static final int ACTION_ID_ERASER_CLEAR = 6;
    public static final int ACTION_ID_ERASER_UNDO = 7;
    public static final int ACTION_ID_ERASER_REDO = 8;
    public static final int ACTION_ID_ERASER_END_DRAWING = 9;
    /**
     * These property selectors are numbered 0–7 and have no gaps.
     */
    public static final int SS_Property_Thumbnail = 0;
    public static final int SS_Property_Histogram = 1;
    public static final int SS_Property_RGB = 2;
    public static final int SS_Property_CurvesRGB = 3;
    public static final int SS_Property_CurvesRed = 4;
    public static final int SS_Property_CurvesGreen = 5;
    public static final int SS_Property_CurvesBlue = 6;
    public static final int SS_Property_CurvesLuminance = 7;
    /**
     * Property indices restart at 0 inside every tool, so SS_TOOLS_Brightness_Brightness and
     * SS_TOOLS_Contrast_Contrast are both 0. Only the tool ID sent alongside tells native code
     * which one is meant.
     */
    public static final int SS_TOOLS_WhiteBalance = 1;
    public static final int SS_TOOLS_WhiteBalance_Temperature = 0;
    public static final int SS_TOOLS_WhiteBalance_Tint = 1;
    public static final int SS_TOOLS_WhiteBalance_Color = 2;
    public static final int SS_TOOLS_WhiteBalance_Auto = 3;
    /**
     * Tool IDs are not declared in numeric order. Before adding one, scan the whole list for
     * collisions, including the WaterColor_ values 21–33 and ShapeBlur 54–61.
     */
    public static final int SS_TOOLS_Brightness = 6;
    public static final int SS_TOOLS_Brightness_Brightness = 0;
    public static final int SS_TOOLS_Contrast = 9;
    public static final int SS_TOOLS_Contrast_Contrast = 0;
    public static final int SS_TOOLS_Saturation = 7;
    public static final int SS_TOOLS_Saturation_Saturation = 0;
    public static final int SS_TOOLS_Vibrance = 5;
    public static final int SS_TOOLS_Vibrance_Vibrance = 0;
    /**
     * These indices 0–5 match the first six Trendy property indices, Brightness through Tune4,
     * number for number.
     */
    public static final int SS_TOOLS_TuneAll = 8;
    public static final int SS_TOOLS_TuneAll_Brightness = 0;
    public static final int SS_TOOLS_TuneAll_Contrast = 1;
    public static final int SS_TOOLS_TuneAll_Saturation = 2;
    public static final int SS_TOOLS_TuneAll_Vibrance = 3;
    public static final int SS_TOOLS_TuneAll_Shadow = 4;
    public static final int SS_TOOLS_TuneAll_Tune4 = 5;
    /**
     * Vignette uses indices 0–7 plus Variation at 8. The TrendyVignette constants repeat 0–7
     * shifted by 6, so Angle 3 becomes 9.
     */
    public static final int SS_TOOLS_Vignette = 16;
    public static final int SS_TOOLS_Vignette_Radius_X = 0;
    public static final int SS_TOOLS_Vignette_Radius_Y = 1;
    public static final int SS_TOOLS_Vignette_Transition = 2;
    public static final int SS_TOOLS_Vignette_Angle = 3;
    public static final int SS_TOOLS_Vignette_CenterX = 4;
    public static final int SS_TOOLS_Vignette_CenterY = 5;
    public static final int SS_TOOLS_Vignette_Intensity = 6;
    public static final int SS_TOOLS_Vignette_OutterIntensity = 7;
    public static final int SS_TOOLS_Vignette_Variation = 8;
    public static final int SS_TOOLS_UnderWater1 = 34;
    /**
     * Auto and Intensity are both 0 here, so native code cannot tell them apart. The same overlap
     * recurs in Mirror, Fisheye, Trendy, GradientTrendy, Rainbow, Sketch, WaterColor and
     * MagicTouch.
     */
    public static final int SS_TOOLS_UnderWater1_Auto = 0;
    public static final int SS_TOOLS_UnderWater1_Intensity = 0;
    public static final int SS_TOOLS_UnderWater1_Variation = 1;
    public static final int SS_TOOLS_Mirror = 35;
    public static final int SS_TOOLS_Mirror_Auto = 0;
    public static final int SS_TOOLS_Mirror_Reverse = 1;
    public static final int SS_TOOLS_Mirror_Intensity = 0;
    public static final int SS_TOOLS_OffsetMirror = 46;
    /**
     * NewMirror and OffsetMirror share the value 46, so any message sent under either name reaches
     * the same tool.
     */
    public static final int SS_TOOLS_NewMirror = 46;
    /**
     * Reverse keeps index 1 as in Mirror, but Orientation at 2 is new to this tool.
     */
    public static final int SS_TOOLS_NewMirror_Reverse = 1;
    public static final int SS_TOOLS_NewMirror_Orientation = 2;
    public static final int SS_TOOLS_NewMirror_Intensity = 0;
    public static final int SS_TOOLS_Fisheye = 36;
    public static final int SS_TOOLS_Fisheye_Auto = 0;
    public static final int SS_TOOLS_Fisheye_Intensity = 0;
    public static final int SS_TOOLS_Fisheye_Radius = 1;
    public static final int SS_TOOLS_Fisheye_CenterX = 2;
    public static final int SS_TOOLS_Fisheye_CenterY = 3;
    public static final int SS_TOOLS_Fisheye_Variation = 4;
    public static final int SS_TOOLS_Fisheye_Rotation = 5;
    public static final int SS_TOOLS_Tiles = 37;
    public static final int SS_TOOLS_Tiles_Intensity = 0;
    public static final int SS_TOOLS_Tiles_TilesVariation = 1;
    public static final int SS_TOOLS_Tiles_PaddingVariation = 2;
    /**
     * Trendy's property indices run contiguously from 0 to 19: tune values 0–5, TrendyVignette
     * 6–13, TrendyPresetColors 14–17, Sepia 18 and Intensity 19.
     */
    public static final int SS_TOOLS_Trendy = 43;
    public static final int SS_TOOLS_Trendy_Auto = 0;
    public static final int SS_TOOLS_Trendy_Intensity = 19;
    public static final int SS_TOOLS_Trendy_Sepia = 18;
    public static final int SS_TOOLS_Trendy_Brightness = 0;
    public static final int SS_TOOLS_Trendy_Contrast = 1;
    public static final int SS_TOOLS_Trendy_Saturation = 2;
    public static final int SS_TOOLS_Trendy_Vibrance = 3;
    public static final int SS_TOOLS_Trendy_Shadow = 4;
    public static final int SS_TOOLS_Trendy_Tune4 = 5;
    /**
     * These are PresetColors' indices 0–3 shifted by 14, so Blend 3 becomes 17.
     */
    public static final int SS_TOOLS_TrendyPresetColors_Hue = 14;
    public static final int SS_TOOLS_TrendyPresetColors_Saturation = 15;
    public static final int SS_TOOLS_TrendyPresetColors_Value = 16;
    public static final int SS_TOOLS_TrendyPresetColors_Blend = 17;
    public static final int SS_TOOLS_NewBlackThreshold = 44;
    public static final int SS_TOOLS_NewBlackThreshold_Blend = 0;
    public static final int SS_TOOLS_NewBlackThreshold_Blend_Start = 1;
    public static final int SS_TOOLS_NewBlackThreshold_Threshold = 2;
    /**
     * These are Vignette's indices shifted by 6 into Trendy's range. For example, OutterIntensity
     * 7 becomes 13.
     */
    public static final int SS_TOOLS_TrendyVignette_Radius_X = 6;
    public static final int SS_TOOLS_TrendyVignette_Radius_Y = 7;
    public static final int SS_TOOLS_TrendyVignette_Transition = 8;
    public static final int SS_TOOLS_TrendyVignette_Angle = 9;
    public static final int SS_TOOLS_TrendyVignette_CenterX = 10;
    public static final int SS_TOOLS_TrendyVignette_CenterY = 11;
    public static final int SS_TOOLS_TrendyVignette_Intensity = 12;
    public static final int SS_TOOLS_TrendyVignette_OutterIntensity = 13;
    public static final int SS_TOOLS_Trendy3 = 48;
    public static final int SS_TOOLS_Trendy3_Intensity = 0;
    public static final int SS_TOOLS_Trendy3_LutFileName = 1;
    public static final int SS_TOOLS_GradientPreset = 49;
    public static final int SS_TOOLS_GradientPreset_Intensity = 0;
    public static final int SS_TOOLS_GradientPreset_MaskFileName = 1;
    public static final int SS_TOOLS_GarmeVio = 50;
    public static final int SS_TOOLS_GarmeVio_Intensity = 0;
    public static final int SS_TOOLS_GarmeVio_ScaleX = 1;
    public static final int SS_TOOLS_GarmeVio_ScaleY = 2;
    public static final int SS_TOOLS_GarmeVio_CenterX = 3;
    public static final int SS_TOOLS_GarmeVio_CenterY = 4;
    public static final int SS_TOOLS_GarmeVio_Rotate = 5;
    public static final int SS_TOOLS_GarmeVio_Map = 6;
    public static final int SS_TOOLS_GradientTrendy = 45;
    public static final int SS_TOOLS_GradientTrendy_Intensity = 0;
    public static final int SS_TOOLS_GradientTrendy_Variation = 1;
    public static final int SS_TOOLS_GradientTrendy_Auto = 0;
    /**
     * SS_Property_Curves* equals the matching index here plus 3, so Blue 3 maps to 6 and Luminance
     * 4 maps to 7.
     */
    public static final int SS_TOOLS_Curves = 2;
    public static final int SS_TOOLS_Curves_Red = 1;
    public static final int SS_TOOLS_Curves_Green = 2;
    public static final int SS_TOOLS_Curves_Blue = 3;
    public static final int SS_TOOLS_Curves_RGB = 0;
    public static final int SS_TOOLS_Curves_Luminance = 4;
    /**
     * This is a state value, not a tool ID, even though it sits among the tool constants. Its 0
     * also equals SS_OK.
     */
    public static final int SS_STATE_IDLE = 0;
    public static final int SS_TOOLS_VelveVex = 62;
    public static final int SS_TOOLS_VelveVex_Intensity = 0;
    public static final int SS_TOOLS_VelveVex_Blur = 1;
    public static final int SS_TOOLS_VelveVex_Variation = 2;
    public static final int SS_TOOLS_VelveVex_LightColor = 3;
    public static final int SS_TOOLS_VelveVex_Show = 4;
    public static final int SS_TOOLS_VelveVex_BlurEffect = 5;
    public static final int SS_TOOLS_Eraser = 63;
    public static final int SS_TOOLS_Eraser_EraserPoints = 0;
    public static final int SS_TOOLS_Eraser_Eraser_Brush_Size = 1;
    public static final int SS_TOOLS_Eraser_Eraser_Brush_Feather = 2;
    public static final int SS_TOOLS_Eraser_Eraser_Shape_File_Name = 3;
    /**
     * The shape box is set through four separate edge indices, 4–7, in left, right, top, bottom
     * order.
     */
    public static final int SS_TOOLS_Eraser_Eraser_Shape_Position_Left = 4;
    public static final int SS_TOOLS_Eraser_Eraser_Shape_Position_Right = 5;
    public static final int SS_TOOLS_Eraser_Eraser_Shape_Position_Top = 6;
    public static final int SS_TOOLS_Eraser_Eraser_Shape_Position_Bottom = 7;
    public static final int SS_TOOLS_Eraser_Eraser_Shape_Angle = 8;
    public static final int SS_TOOLS_Eraser_Eraser_Opacity = 9;
    /**
     * Each shape blur has its own tool ID from 54 to 61, and no property constants are declared
     * for any of them.
     */
    public static final int SS_TOOLS_ShapeBlur_Benta = 54;
    public static final int SS_TOOLS_ShapeBlur_Circle = 55;
    public static final int SS_TOOLS_ShapeBlur_Diamond = 56;
    public static final int SS_TOOLS_ShapeBlur_Heart = 57;
    public static final int SS_TOOLS_ShapeBlur_Hexa = 58;
    public static final int SS_TOOLS_ShapeBlur_Square = 59;
    public static final int SS_TOOLS_ShapeBlur_Star = 60;
    public static final int SS_TOOLS_ShapeBlur_Triangle = 61;
    public static final int SS_TOOLS_Rainbow = 20;
    public static final int SS_TOOLS_Rainbow_Auto = 0;
    public static final int SS_TOOLS_Rainbow_Intensity = 0;
    public static final int SS_TOOLS_Colors = 10;
    /**
     * These are declared out of order. HueShiftAll is 0 and ColorIdx is 1, and the rest run 2–7.
     */
    public static final int SS_TOOLS_Colors_ColorIdx = 1;
    public static final int SS_TOOLS_Colors_HueShiftAll = 0;
    public static final int SS_TOOLS_Colors_HueCenter = 2;
    public static final int SS_TOOLS_Colors_HueShift = 3;
    public static final int SS_TOOLS_Colors_Saturation = 4;
    public static final int SS_TOOLS_Colors_Brightness = 5;
    public static final int SS_TOOLS_Colors_Grey_Fade = 6;
    public static final int SS_TOOLS_Colors_FadeVariation = 7;
    public static final int SS_TOOLS_Sunset = 15;
    public static final int SS_TOOLS_Sunset_Intensity = 0;
    public static final int SS_TOOLS_Morning = 4;
    public static final int SS_TOOLS_Morning_Intensity = 0;
    public static final int SS_TOOLS_Sketch = 19;
    public static final int SS_TOOLS_Sketch_Auto = 0;
    public static final int SS_TOOLS_Sketch_Intensity = 0;
    public static final int SS_TOOLS_Sketch_Variation = 1;
    public static final int SS_TOOLS_WaterColor = 18;
    public static final int SS_TOOLS_WaterColor_Auto = 0;
    public static final int SS_TOOLS_WaterColor_Intensity = 0;
    public static final int SS_TOOLS_WaterColor_Variation = 1;
    /**
     * Unlike Intensity 0 and Variation 1 above, these run from 21 to 33, which is the same range
     * as tool-level values.
     */
    public static final int SS_TOOLS_WaterColor_BNW = 21;
    public static final int SS_TOOLS_WaterColor_G = 22;
    public static final int SS_TOOLS_WaterColor_H = 23;
    public static final int SS_TOOLS_WaterColor_M = 24;
    public static final int SS_TOOLS_WaterColor_C = 25;
    public static final int SS_TOOLS_WaterColor_F = 26;
    public static final int SS_TOOLS_WaterColor_C2 = 27;
    public static final int SS_TOOLS_WaterColor_N1 = 28;
    public static final int SS_TOOLS_WaterColor_N2 = 29;
    public static final int SS_TOOLS_WaterColor_N3 = 30;
    public static final int SS_TOOLS_WaterColor_S = 31;
    public static final int SS_TOOLS_WaterColor_Cl = 32;
    public static final int SS_TOOLS_WaterColor_SC = 33;
    public static final int SS_TOOLS_MagicTouch = 3;
    public static final int SS_TOOLS_MagicTouch_Auto = 0;
    public static final int SS_TOOLS_MagicTouch_Intensity = 0;
    public static final int SS_TOOLS_NormalBlur = 11;
    public static final int SS_TOOLS_NormalBlur_Intensity = 0;
    public static final int SS_TOOLS_Glitch = 52;
    public static final int SS_TOOLS_Glitch_Intensity = 0;
    public static final int SS_TOOLS_Glitch_Shift_X = 1;
    public static final int SS_TOOLS_Glitch_Shift_Y = 2;
    public static final int SS_TOOLS_Glitch_BlueDir = 3;
    public static final int SS_TOOLS_Glitch_GreenDir = 4;
    public static final int SS_TOOLS_Glitch_RedDir = 5;
    public static final int SS_TOOLS_Dummy = 53;
    /**
     * RadialBlur and CircleBlur use the same indices 0–6 in the same order, so
     * CircleBlur_Intensity is 6 like RadialBlur_Intensity. RadialBlur adds IsInverted at 7.
     */
    public static final int SS_TOOLS_RadialBlur = 13;
    public static final int SS_TOOLS_RadialBlur_ClearDist_X = 0;
    public static final int SS_TOOLS_RadialBlur_ClearDist_Y = 1;
    public static final int SS_TOOLS_RadialBlur_Transition = 2;
    public static final int SS_TOOLS_RadialBlur_Angle = 3;
    public static final int SS_TOOLS_RadialBlur_CenterX = 4;

    public static final int SS_TOOLS_RadialBlur_CenterY = 5;
    public static final int SS_TOOLS_RadialBlur_Intensity = 6;
    public static final int SS_TOOLS_RadialBlur_IsInverted = 7;
    public static final int SS_TOOLS_LinearBlur = 12;
    /**
     * LinearBlur has a single ClearDist, so every later index is one lower than in RadialBlur:
     * Intensity is 5 here, not 6. Don't copy indices across these tools.
     */
    public static final int SS_TOOLS_LinearBlur_ClearDist = 0;
    public static final int SS_TOOLS_LinearBlur_Transition = 1;
    public static final int SS_TOOLS_LinearBlur_Angle = 2;
    public static final int SS_TOOLS_LinearBlur_CenterX = 3;
    public static final int SS_TOOLS_LinearBlur_CenterY = 4;
    public static final int SS_TOOLS_LinearBlur_Intensity = 5;
    public static final int SS_TOOLS_CircleBlur = 47;
    public static final int SS_TOOLS_CircleBlur_ClearDist_X = 0;
    public static final int SS_TOOLS_CircleBlur_ClearDist_Y = 1;
    public static final int SS_TOOLS_CircleBlur_Transition = 2;
    public static final int SS_TOOLS_CircleBlur_Angle = 3;
    public static final int SS_TOOLS_CircleBlur_CenterX = 4;
    public static final int SS_TOOLS_CircleBlur_CenterY = 5;
    public static final int SS_TOOLS_CircleBlur_Intensity = 6;
    public static final int SS_TOOLS_FaceEdit = 17;
    public static final int SS_TOOLS_FaceEdit_Intensity = 0;

    /**
     * Vintage's indices run contiguously from 0 to 8.
     */
    public static final int SS_TOOLS_Vintage = 51;
    public static final int SS_TOOLS_Vintage_Intensity = 0;
    public static final int SS_TOOLS_Vintage_LutFileName = 1;
    public static final int SS_TOOLS_Vintage_StyleStrength = 2;
    public static final int SS_TOOLS_Vintage_NoiseFileName = 3;
    public static final int SS_TOOLS_Vintage_NoiseStrength = 4;
    public static final int SS_TOOLS_Vintage_Vignette_OutterIntensity = 5;
    public static final int SS_TOOLS_Vintage_Brightness = 6;
    public static final int SS_TOOLS_Vintage_Saturation = 7;
    public static final int SS_TOOLS_Vintage_Sepia = 8;
    /**
     * Trendy reuses these four indices shifted by 14.
     */
    public static final int SS_TOOLS_PresetColors = 14;
    public static final int SS_TOOLS_PresetColors_Hue = 0;
    public static final int SS_TOOLS_PresetColors_Saturation = 1;
    public static final int SS_TOOLS_PresetColors_Value = 2;
    public static final int SS_TOOLS_PresetColors_Blend = 3;
}
