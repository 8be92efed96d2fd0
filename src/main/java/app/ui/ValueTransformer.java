/*
 * Holds a type-tagged converter whose transform dispatches on the constructor's type code to build
 * message option objects or strings. It also has static helpers for string building,
 * permission-callback forwarding and a non-null parameter check. That check finds its caller from
 * the stack trace and throws a NullPointerException.
 */
package app.ui;

import com.alibaba.fastjson.parser.JSONLexerBase;
import com.google.android.material.textfield.TextInputLayout;
import com.netease.nimlib.amazonaws.regions.Region;
import com.netease.nimlib.biz.d.j.q_2;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;

import permissions.PermissionCallback;
import app.convert.Converters;
import app.runtime.NullChecks;

public final class ValueTransformer implements TextInputLayout.f_2, Converters.Converter,
		com.netease.nimlib.m.f_2.b_2, com.netease.nimlib.m.a_2.a_3 {
	/**
	 * Set once at construction. transform handles codes 18 through 28, and any other code falls to
	 * the default branch, which expects a String.
	 */
	public final int type;
	
	public ValueTransformer(int type) {
	    this.type = type;
	}
	
	/**
	 * A null callback is ignored; otherwise the list and flag are passed to onGranted unchanged.
	 */
	public static void notifyCallback(ArrayList list, boolean flag, PermissionCallback callback) {
	    if (callback == null) {
	        return;
	    }
	    callback.onGranted(list, flag);
	}
	
	/**
	 * Reads the lexer at the sum of the three offsets; no range check is done here.
	 */
	public static char charAtOffset(int base, int offset, int extra, JSONLexerBase lexer) {
	    return lexer.charAt(base + offset + extra);
	}
	
	/**
	 * The new Region is appended to the caller's list and also returned, so the caller can use it
	 * without looking it up again.
	 */
	public static Region addRegion(String name, String domain, ArrayList list) {
	    Region region = new Region(name, domain);
	    list.add(region);
	    return region;
	}
	
	/**
	 * For example, (3, 4, "(", ",") yields "(3,4".
	 */
	public static String formatIntPair(int first, int second, String prefix, String separator) {
	    return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
	}
	
	/**
	 * Mutates the caller's builder and returns its whole content. Hex is unsigned two's
	 * complement, so 255 appends "ff" and −1 appends "ffffffff".
	 */
	public static String appendHex(int value, StringBuilder builder) {
	    builder.append(Integer.toHexString(value));
	    return builder.toString();
	}
	
	public static String concatLong(long value, String prefix) {
	    return new StringBuilder(prefix).append(value).toString();
	}
	
	/**
	 * A null exception message is appended as the text "null".
	 */
	public static String appendMessage(Exception exception, StringBuilder builder) {
	    builder.append(exception.getMessage());
	    return builder.toString();
	}
	
	public static String concatThree(String first, String second, String third) {
	    return new StringBuilder(first).append(second).append(third).toString();
	}
	
	public static String concatFour(String first, String second, String third, String fourth) {
	    return new StringBuilder(first).append(second).append(third).append(fourth).toString();
	}
	
	public static String concatBoolean(String prefix, boolean value) {
	    return new StringBuilder(prefix).append(value).toString();
	}
	
	/**
	 * Appends to the caller's builder, so text already in it is kept and also appears in the
	 * returned string.
	 */
	public static String appendThree(StringBuilder builder, String first, String second, String third) {
	    builder.append(first);
	    builder.append(second);
	    builder.append(third);
	    return builder.toString();
	}
	
	public static StringBuilder builderOfThree(String first, String second, String third) {
	    return new StringBuilder(first).append(second).append(third);
	}
	
	/**
	 * A present value of 0 means the parameter was null; any other value returns without doing
	 * anything.
	 */
	public static void checkParameter(int present, String paramName) {
	    if (present == 0) {
	        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
	        String name = NullChecks.class.getName();
	        // Skip to the first frame after the null-check helper's own frames.
	        int index;
	        // The first loop skips frames until it reaches NullChecks; the second skips every
	        // consecutive NullChecks frame, which leaves the index on the frame that called the
	        // helper. If no NullChecks frame exists, the scan runs past the array and throws
	        // ArrayIndexOutOfBoundsException instead.
	        for (index = 0; !stackTrace[index].getClassName().equals(name); index++) {}
	        for (; stackTrace[index].getClassName().equals(name); index++) {}
	        StackTraceElement element = stackTrace[index];
	        String message = "Parameter specified as non-null is null: method " + element.getClassName() + "."
	                + element.getMethodName() + ", parameter " + paramName;
	        NullPointerException exception = new NullPointerException(message);
	        // The exception and the helper's class name go to NullChecks.sanitizeStackTrace before
	        // it is thrown.
	        NullChecks.sanitizeStackTrace(exception, NullChecks.class.getName());
	        throw exception;
	    }
	}
	
	public static void forwardResult(com.netease.nimlib.biz.e.a_2 source, com.netease.nimlib.g.l_2 target) {
	    target.b(source.r()).o();
	}
	
	@Override
	public Object transform(Object obj) {
	    // Each case casts obj to the type it expects, so an object of the wrong type throws
	    // ClassCastException. Cases 22 and 23 call toString and throw on null. Case 24 resolves to
	    // String.valueOf(Object), so null becomes the text "null".
	    switch (type) {
	        case 18:
	            return new MsgDeleteSelfOption((com.netease.nimlib.push.packet.b.c_2) obj);
	        case 19:
	            return SessionMsgDeleteOption.fromProperty((com.netease.nimlib.push.packet.b.c_2) obj);
	        case 20:
	            return q_2.d((MsgTypeEnum) obj);
	        case 21:
	            return com.netease.nimlib.database.a.b_2.j((String) obj);
	        case 22:
	            return ((com.netease.nimlib.superteam.c_2) obj).toString();
	        case 23:
	            return ((com.netease.nimlib.team.g_2) obj).toString();
	        case 24:
	            return String.valueOf((String) obj);
	        case 25:
	            return com.netease.nimlib.m.f_2.d(obj);
	        case 26:
	            return IMMessageImpl.toStringSimple((com.netease.nimlib.v2.k.a.a_2) obj);
	        case 27:
	            return com.netease.nimlib.session.a.d_2.k((IMMessageImpl) obj);
	        case 28:
	            return com.netease.nimlib.session.a.d_2.d((IMMessage) obj);
	        default:
	            return com.netease.nimlib.session.a.d_2.i((String) obj);
	    }
	}
}
