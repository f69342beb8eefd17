package com.welrevio.mfyc;

/**
 * Custom attribute ids under type byte 0x01, using entries 0x00 through 0x0c with no gaps (13
 * fields). Each value packs the package byte 0x7f, the type byte and a 16-bit entry index. For
 * example, dividerWidth=0x7f01000c is entry 12. The fields are static final int constants, so
 * javac copies each value into every class that reads it. A class compiled against an older copy
 * keeps the old number until it is rebuilt. The doc comments describe the value format each
 * attribute accepts in XML; the ids themselves carry no format.
 */
public final class R$attr {
	/** 圆形图片自定义属性
 <p>Must be a color value, in form of "<code>#rgb</code>", "<code>#argb</code>",
 "<code>#rrggbb</code>", or "<code>#aarrggbb</code>".
 */
	public static final int border_inside_color=0x7f010001;
	/** 圆形图片自定义属性
 <p>Must be a color value, in form of "<code>#rgb</code>", "<code>#argb</code>",
 "<code>#rrggbb</code>", or "<code>#aarrggbb</code>".
 */
	public static final int border_outside_color=0x7f010002;
	/** 圆形图片自定义属性
 <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
 */
	public static final int border_thickness=0x7f010000;
	/** 圆角矩形图片自定义属性
 <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
 */
	public static final int roundHeight=0x7f010004;
	/** 圆角矩形图片自定义属性
 <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
 */
	public static final int roundWidth=0x7f010003;
	/**  Must be one or more (separated by '|') of the following constant values.
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<thead>
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
</thead>
<tbody>
<tr><td><code>leftToRight</code></td><td>0</td><td> </td></tr>
<tr><td><code>rightToLeft</code></td><td>1</td><td> </td></tr>
<tr><td><code>topToBottom</code></td><td>0</td><td> </td></tr>
<tr><td><code>bottomToTop</code></td><td>1</td><td> </td></tr>
</tbody>
</table>
 */
	public static final int direction=0x7f010005;
	/**  Reference to another element in the layout.
    <p>
    This will usually be an identifier resource reference (in the form
    "<code>@[package:]id/<var>name</var></code>" or
    "<code>@+[package:]id/<var>name</var></code>").
    Specify the ID of the view element that is the handle for a SlidingDrawer.
    It will be pressed to open and close the drawer, and will be dragged to drag
    the drawer open. 
	 */
	public static final int handle=0x7f010006;
	/**  Reference to another element in the layout.
    <p>
    This will usually be an identifier resource reference (in the form
    "<code>@[package:]id/<var>name</var></code>" or
    "<code>@+[package:]id/<var>name</var></code>").
    Specify the ID of the view element that is the content view for a SlidingDrawer.
	 */
	public static final int content=0x7f010007;
	/**
	 * topOffset is entry 0x09, after bottomOffset's 0x08, even though it is declared first. The
	 * value, not the field order, identifies the attribute, so nothing may assume the fields are
	 * sorted by id.
	 */
	public static final int topOffset=0x7f010009;
	/**  Must be an integer value, such as "<code>100</code>".
	 */
	public static final int bottomOffset=0x7f010008;
	/** 额外属性
 <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
 */
	public static final int allowSingleTap=0x7f01000a;
	/** 额外属性
 <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
 */
	public static final int animateOnClick=0x7f01000b;
	/**  该属性是为了使SlidingDrawer更像隐藏面板--在最小化时，每个面板占相同的空间，而不是将剩余的空间全部占用。
 <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).

This may also be a reference to a resource (in the form
"<code>@[package:]type:name</code>") or
theme attribute (in the form
"<code>?[package:][type:]name</code>")
containing a value of this type.
	 */
	public static final int dividerWidth=0x7f01000c;
}
