/*
 * String helpers for a UI that receives styling and content as text. The emptiness checks treat
 * whitespace-only strings and the literal "null" as empty. Size parsers read CSS-like values such
 * as "16px" and "2px solid #ff0000" and convert them through the display metrics held by AppCore;
 * the border color token goes to ColorUtils.parseColor. Other helpers decode URL-encoded text,
 * extract YouTube ids, parse aspect ratios, wrap text in HTML for a WebView and turn matched
 * substrings of a TextView into clickable spans.
 */
package com.jalrotec.tac.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.TextView;

import com.jalrotec.tac.app.AppCore;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Minutes are unpadded and seconds padded to two digits: makeTimeString(125) gives "2:05".
	 */
	private static final String MUSIC_SONG_FORMAT = "%d:%02d";

	public static boolean isNotEmpty(String item) {
		// The comparison is case-insensitive, so "NULL" also counts as empty.
		return item != null && item.trim().length() > 0 && !item.equalsIgnoreCase("null");
	}

	public static boolean isNotEmptyValue(String item) {
		return item != null && item.trim().length() > 0 && !item.equalsIgnoreCase("null") && !item.equalsIgnoreCase("0");
	}

	public static boolean isEmpty(String item) {
		return !isNotEmpty(item);
	}

	public static boolean isNotEmptyResponse(String result) {
		return result != null && result.trim().length() > 0 && !result.equalsIgnoreCase("null");
	}

	/**
	 * Returns true as soon as any argument is empty: ("a", "  ") gives true, and no arguments at
	 * all gives false.
	 */
	public static boolean checkTextFieldsOnEmpty(String... textList) {
		if (textList.length == 0) {
			return false;
		}
		for (String s : textList) {
			if (!StringUtils.isNotEmpty(s)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Determines if the given input String is a properly formatted email address
	 *
	 * @param targetString Email address that needs to be validated
	 * @return Whether the email address is valid
	 */
	public static boolean isCorrectEmail(String targetString) {
		return !TextUtils.isEmpty(targetString) && Patterns.EMAIL_ADDRESS.matcher(targetString).matches();

	}


	/**
	 * URL-decodes the string with '!' and '#' escaped first; on malformed input
	 * retries with '%' escaped and decoded twice, falling back to the input itself.
	 */
	public static String decode(String primaryStr) {
		if (primaryStr == null) return "";
		String string = null;
		String encoded = primaryStr;
		try {
			try {
				try {
					// Both characters are literal in these regexes; they become %21 and %23 and
					// decode straight back to themselves.
					encoded = encoded.replaceAll("!", "%21");
					encoded = encoded.replaceAll("#", "%23");
				} catch (IllegalArgumentException ex) {
				}

				// '+' decodes to a space and %XX sequences to UTF-8 characters, so "a+b%21" gives
				// "a b!"; a '%' not followed by two hex digits throws IllegalArgumentException.
				string = URLDecoder.decode(encoded, "UTF-8");
			} catch (IllegalArgumentException ex) {
				// Every '%' becomes %25, so the first decode restores the pre-escape text and the
				// second decode works on that.
				encoded = encoded.replaceAll("%", "%25");
				string = URLDecoder.decode(encoded, "UTF-8");
				string = URLDecoder.decode(string, "UTF-8");
			}
		} catch (IllegalArgumentException ex) {
			// When the retry also throws, the input is returned unchanged.
			string = primaryStr;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return string;
	}


	public static String makeTimeString(long secs) {
		long min = secs / 60;
		long sec = secs % 60;
		return String.format(Locale.getDefault(), MUSIC_SONG_FORMAT, min, sec);
	}

	public static String toUpperCase(String string) {
		return string.toUpperCase(Locale.getDefault());
	}

	public static String toUpperCase(Context context, int id) {
		return context.getString(id).toUpperCase(Locale.getDefault());
	}

	public static int getSPfromPX(int pixels) {
		return (int)Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pixels, AppCore.getInstance().getDisplayMetrics()));
	}

	public static int getDPfromPX(int pixels) {
		// The argument is treated as dp and rounded up to pixels; the result is 14 when AppCore
		// has no display metrics.
		return (AppCore.getInstance().getDisplayMetrics() != null) ? (int)Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, AppCore.getInstance().getDisplayMetrics())) : 14;
	}

	public static int getValueFromPX(String size) {
		String sizeWithoutExt = size.replace("px", "");
		// The number before "px" is treated as dp: "16px" at density 2 gives 32, "px" alone gives
		// 0, and "1.5px" throws NumberFormatException.
		return (int)Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeWithoutExt.isEmpty() ? 0 : Integer.parseInt(sizeWithoutExt), AppCore.getInstance().getDisplayMetrics()));
	}

	public static int getRealValueFromPX(String size) {
		// Same parsing without any density conversion: "16px" gives 16, and null or "px" gives 0.
		return size == null ? 0 : (!size.replace("px", "").isEmpty() ? Integer.parseInt(size.replace("px", "")) : 0);
	}


	public static int getHeightFromBorderBottom(String borderBottom) {
		// Expects space-separated width, style and color tokens, as in "2px solid #ff0000"; a
		// width token without "px" gives 0.
		String[] list = borderBottom.split(" ");
		return list[0].contains("px") ? StringUtils.getValueFromPX(list[0]) : 0;
	}

	public static int getColorFromBorderBottom(String borderBottom) {
		String[] list = borderBottom.split(" ");
		// A color token without "#", such as an rgba value, gives 0; fewer than three tokens
		// throws ArrayIndexOutOfBoundsException.
		return list[2].contains("#") ? ColorUtils.parseColor(list[2]) : 0;
	}

	public static String getTypeFromBorderBottom(String borderBottom) {
		String[] list = borderBottom.split(" ");
		return list[1];
	}


	public static double getSecond(String secondString) {
		String secondWithOutS = secondString.replace("s", "");
		// Removes every 's' and reads whole seconds: "3s" gives 3.0, while "1.5s" throws
		// NumberFormatException.
		return secondWithOutS.isEmpty() ? 0 : Integer.parseInt(secondWithOutS);
	}


	public static String getVideoIDFromYouTubeLink(String videoLink) {
		return getYouTubeId(videoLink);
	}

	private static String getYouTubeId(String youTubeUrl) {
		// The lookbehind takes the text after youtu.be/, watch?v=, /videos/ or embed/ up to the
		// next #, & or ?: ".../watch?v=abc123&t=5" gives "abc123". With no match, the whole input
		// is returned.
		String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
		Pattern compiledPattern = Pattern.compile(pattern);
		Matcher matcher = compiledPattern.matcher(youTubeUrl);
		if (matcher.find()) {
			return matcher.group();
		} else {
			return youTubeUrl;
		}
	}

	public static String getVideoListIDFromYouTubeLink(String videoLink) {

		if (videoLink != null && videoLink.contains("list=")) {
			// Keeps the text after the first "list=" up to the next '&', so
			// "...?v=x&list=PLa&index=2" gives "PLa"; links without "list=", and null, are
			// returned as given.
			videoLink = videoLink.split("list=")[1];
			int indexOfP = videoLink.indexOf('&');
			if (indexOfP != -1) {
				videoLink = videoLink.substring(0, indexOfP);
			}
		}

		return videoLink;
	}

	public static int getDPsFromPixels(Context context, int px) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Divides by density and rounds: 30 px at density 2 gives 15, and 3 px gives 2.
		return Math.round(px / (metrics.density));
	}

	public static float[] getAspectRatioFromString(String defaultAspectRatio) {
		float[] aspectRatio = new float[2];
		// The default of 121:63 is kept for null, empty, or input that does not split into exactly
		// two parts; "16:9" gives {16, 9}, and a non-numeric part throws NumberFormatException.
		aspectRatio[0] = 121;
		aspectRatio[1] = 63;

		if ((defaultAspectRatio != null) && !defaultAspectRatio.isEmpty()) {
			String[] values = defaultAspectRatio.split(":");
			if (values.length == 2) {
				aspectRatio[0] = Float.parseFloat(values[0]);
				aspectRatio[1] = Float.parseFloat(values[1]);
			}
		}

		return aspectRatio;
	}

	public static String formatWebViewText(String text) {
		String file = "file:///android_asset/fonts/avenir_roman.otf";
		// The text goes into the paragraph as is, so any HTML it holds is rendered by the WebView.
		return "<html xmlns=\"http://www.w3.org/1999/xhtml\"><meta charset=\"UTF-8\"><head>" +
			"    <style>" +
			"    @font-face {" +
			"            font-family: MyFont;" +
			"            src: url(" + "\"" + file + "\"" + ")" +
			"    }" +
			"    body{" +
			"            background-color:#AARRGGBB;" +
			"            margin: 0px;" +
			"            padding:0px;" +
			"            font-family: MyFont;" +
			"            text-align: justify;" +
			"            color:#ffffff;" +
			"            font-size: 13;" +
			"    }" +
			"    p {" +
			"            word-wrap: break-word;" +
			"    }" +
			"    a {" +
			"            color:yellow; " +
			"    }" +
			"    </style>" +

			"</head>" +
			"<body>" +
			"    <p>" + text +
			"    </p>" +
			"</body>" +
			"</html>";
	}

	public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
		SpannableString spannableString = new SpannableString(textView.getText());
		for (int i = 0; i < links.length; i++) {
			ClickableSpan clickableSpan = clickableSpans[i];
			String link = links[i];
			link = link.toLowerCase();
			// Matching is case-insensitive and spans only the first occurrence of each link;
			// clickableSpans[i] is paired with links[i], so that array needs at least as many
			// entries.
			String mainString = textView.getText().toString().toLowerCase();
			int startIndexOfLink = mainString.indexOf(link);
			if (startIndexOfLink >= 0) {
				spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// LinkMovementMethod routes touches to the ClickableSpans; without it the spans render but
		// do not respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableString, TextView.BufferType.SPANNABLE);
	}

}
