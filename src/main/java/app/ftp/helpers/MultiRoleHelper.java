/*
 * Bundles many unrelated roles into one final class: the int kind, fixed by the constructor,
 * decides what the two Object slots primary and secondary hold. Most instance methods cast those
 * slots to the types their role needs, so calling a method meant for another role usually fails at
 * the cast. Kind 23 runs an FTP session over the client in primary, with a StringBuilder log in
 * secondary; connect logs in on that client, the listing and transfer methods reuse it, and
 * disconnect closes it and empties the log. Kind 11 holds polynomial coefficients, highest degree
 * first, added by XOR. Other roles cover holder layout records, child bounds searches, line walks
 * over an image, billing event logging, glyph checks and dialog clicks chosen by kind.
 */
package app.ftp.helpers;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.appcompat.app.p0_2;
import androidx.appcompat.app.s_2;
import androidx.appcompat.widget.a4_2;
import androidx.emoji2.text.p_2;
import androidx.emoji2.text.w_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.g1;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.p1_2;
import androidx.recyclerview.widget.q1_2;
import androidx.recyclerview.widget.r1_2;

import b3.m_2;

import com.android.billingclient.api.u_2;
import com.google.android.gms.internal.play_billing.a2_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.internal.play_billing.k2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.material.internal.j0_2;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.act_site.Activity_site_main;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.R;

import d2.o_2;
import d2.z_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.parser.DefaultFTPFileEntryParserFactory;
import org.apache.commons.net.io.SocketInputStream;
import org.apache.commons.net.io.SocketOutputStream;
import org.apache.commons.net.io.ToNetASCIIOutputStream;

import app.menu.a0_2;

import app.filebrowser.adapter.FtpListAdapter;
import app.filebrowser.adapter.LocalFileAdapter;
import app.filebrowser.adapter.SelectDialogHolder;
import dialog.DialogCallback;
import app.files.FileItem;
import listeners.MenuActionListener;
import license.UpdateInfo;
import ftp.sftp.FtpException;
import ftp.sftp.ListenerHolder;
import ftp.sftp.SftpClient;
import ftp.sftp.SortDialogState;
import utils.AppUtils;

import n0.e0_2;
import n0.f0_2;
import n0.q_2;
import n0.t0_2;
import n0.w1_2;
import n0.z0_2;

import t5.n_2;

/**
 * Helper whose role (and the meaning of {@link #primary} and {@link #secondary}) is chosen by {@link #kind}.
 */
public final class MultiRoleHelper implements w2.b_2, u_2, q_2, u1.k_2, o_2, SftpClient, DialogCallback {
    /**
     * Fixed role selector; toString and handleDialogClick branch on it directly, while other
     * methods rely on the caller having built the instance for the right role. Constructors
     * without an explicit kind assign one themselves, such as 20 for color stops and 11 for
     * coefficient arrays.
     */
    public final int kind;
    /**
     * Main object of the role, whose type depends on the constructor: the client for kind 23, the
     * coefficient field for kind 11, the holder-to-record map for kind 8, the Messenger used by
     * sendMessage.
     */
    public Object primary;
    /**
     * Companion object of the role: the session log for kind 23, the coefficient array for kind 11
     * with index 0 as the highest degree, the reusable bounds scratch for kind 7, the fragment
     * manager for kind 5.
     */
    public Object secondary;

    /**
     * Stores both slots as given with no type check, so the kind must match what that role's
     * methods later cast primary and secondary to.
     */
    public MultiRoleHelper(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Creates the slots itself for kinds 8, 16 and 23; every other kind, for example 1, falls to
     * the default and gets two empty SparseIntArrays.
     */
    public MultiRoleHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.primary = new p.k_2();
                this.secondary = new p.e_2();
                return;
            case 16:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            // The log buffer is created first, so getLog returns an empty string before any
            // connection; the client fields below are then set one by one.
            case 23: {
                this.secondary = new StringBuilder();
                g8.e_2 client = new g8.e_2();
                // This 60000 is replaced by 10000 at the end of this case, so the value left on
                // the client is 10000.
                client.f = 60000;
                client.a = null;
                client.b = null;
                client.c = null;
                client.d = SocketFactory.getDefault();
                client.e = ServerSocketFactory.getDefault();
                client.o = true;
                client.j = new ArrayList<>();
                client.k = false;
                client.l = null;
                // Reset to UTF-8 once the client is stored, so ISO-8859-1 is held only during the
                // steps in between.
                client.m = "ISO-8859-1";
                client.n = new f8.b_2(client);
                client.B = new MenuActionListener(5, client);
                // Boolean.parseBoolean gives false when the property is unset, so C stays false
                // unless the JVM property is set to true.
                client.C = Boolean.parseBoolean(System.getProperty("org.apache.commons.net.ftp.ipAddressFromPasvResponse"));
                client.j();
                client.s = g8.c_2.i();
                client.w = true;
                client.x = new DefaultFTPFileEntryParserFactory();
                client.A = null;
                this.primary = client;
                client.m = "UTF-8";
                // Registers this helper on client.n.h, so it must come after client.n is
                // created.
                ListenerHolder listenerHolder = new ListenerHolder(this);
                client.n.h.listeners.add(listenerHolder);
                // Both f and s end at 10 seconds; s replaces the value taken from g8.c_2.i()
                // earlier in this case.
                client.f = 10000;
                client.s = Duration.ofMillis(10000);
                return;
            }
            default:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
        }
    }

    /**
     * Sets only kind; both slots stay null until a caller assigns them, since they are public, and
     * the boolean is never read.
     */
    public MultiRoleHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Two-stop color list for kind 20: the first color sits at position 0.0 and the second at 1.0,
     * the same index pairing as the list constructor.
     */
    public MultiRoleHelper(int first, int second) {
        this.kind = 20;
        this.primary = new int[]{first, second};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three stops with the middle color pinned at 0.5; for example (c1, c2, c3) pairs with {0.0,
     * 0.5, 1.0}.
     */
    public MultiRoleHelper(int first, int second, int third) {
        this.kind = 20;
        this.primary = new int[]{first, second, third};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Attaches the watcher to the field and installs one shared editable factory; the watcher is
     * kept in secondary next to the field in primary.
     */
    public MultiRoleHelper(EditText editText) {
        this.kind = 0;
        this.primary = editText;
        k_2 watcher = new k_2(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation under c_2.a: the inner check stops a thread that waited on the
        // lock from building a second factory, so every EditText passed here gets the same
        // instance.
        if (c_2.b == null) {
            synchronized (c_2.a) {
                if (c_2.b == null) {
                    c_2 factory = new c_2();
                    try {
                        // Looks the class up without initializing it; if the lookup throws, the
                        // error is ignored, c_2.c keeps its old value and the factory is still
                        // published below.
                        c_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, c_2.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    c_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(c_2.b);
    }

    /**
     * Argument order differs from the (kind, primary, secondary) constructor, because activity goes
     * to secondary.
     */
    public MultiRoleHelper(LayoutInflater.Factory2 activity, Object primary, int kind) {
        this.kind = kind;
        this.secondary = activity;
        this.primary = primary;
    }

    /**
     * Kind 3: the f5.f argument is not stored; the glyph checker in secondary is what
     * checkEmojiSupport later casts and measures with.
     */
    public MultiRoleHelper(a3.q_2 callbackWrapper, f5.f unused, androidx.emoji2.text.e_2 glyphChecker) {
        this.kind = 3;
        this.primary = callbackWrapper;
        this.secondary = glyphChecker;
    }

    /**
     * Kind 4 keeps exactly one slot set: an Animation goes to primary and leaves secondary null,
     * the Animator constructor below does the reverse, so readers tell them apart by which slot is
     * non-null.
     */
    public MultiRoleHelper(Animation animation) {
        this.kind = 4;
        this.primary = animation;
        this.secondary = null;
    }

    public MultiRoleHelper(Animator animator) {
        this.kind = 4;
        this.primary = null;
        this.secondary = animator;
    }

    /**
     * Kind 7: secondary is one scratch object that findViewInRange and isViewPartiallyVisible
     * overwrite on every check, so one instance must not serve two checks at the same time.
     */
    public MultiRoleHelper(q1_2 boundsCallback) {
        this.kind = 7;
        this.primary = boundsCallback;
        p1_2 boundFlags = new p1_2();
        boundFlags.b = 0;
        this.secondary = boundFlags;
    }

    /**
     * Pairs colors.get(i) with positions.get(i); positions needs at least as many items as colors
     * or get throws IndexOutOfBoundsException, extra positions are ignored, and a null element
     * throws NullPointerException on unboxing.
     */
    public MultiRoleHelper(ArrayList colors, ArrayList positions) {
        this.kind = 20;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int index = 0; index < size; index++) {
            ((int[]) this.primary)[index] = ((Integer) colors.get(index)).intValue();
            ((float[]) this.secondary)[index] = ((Float) positions.get(index)).floatValue();
        }
    }

    /**
     * Kind 14: any throwable during setup is caught and only sets logger.b, leaving logger.h
     * unset, so construction itself never fails; the billing context goes to primary for the log
     * methods.
     */
    public MultiRoleHelper(Context context, k2_2 billingContext) {
        this.kind = 14;
        p0_2 logger = new p0_2();
        try {
            u2.p_2.b(context);
            androidx.appcompat.app.t0_2 factory = u2.p_2.a().c(s2.a_2.e);
            r2.b_2 encoding = new r2.b_2("proto");
            i3.e_2 transformer = new i3.e_2(5);
            Set supported = (Set) factory.h;
            // The proto encoding must be in factory.h; otherwise IllegalArgumentException is
            // thrown here and absorbed by the catch below.
            if (!supported.contains(encoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supported));
            }
            logger.h = new androidx.appcompat.app.t0_2((u2.i_2) factory.i, encoding, transformer, (u2.p_2) factory.j);
        } catch (Throwable e) {
            logger.b = true;
        }
        this.secondary = logger;
        this.primary = billingContext;
    }

    /**
     * Kind 29: the i3.e_2 argument is ignored and secondary always holds the fixed string
     * ClientTelemetry.API.
     */
    public MultiRoleHelper(o3.b_2 api, i3.e_2 unused) {
        this.kind = 29;
        this.primary = api;
        this.secondary = "ClientTelemetry.API";
    }

    /**
     * Kind 21: if building a6.a_2 from the image throws t5.h_2, the exception leaves the
     * constructor and no instance is returned.
     */
    public MultiRoleHelper(z5.b_2 image) throws t5.h_2 {
        this.kind = 21;
        this.primary = image;
        this.secondary = new a6.a_2(image);
    }

    /**
     * Kind 15 starts with an empty HashMap in primary next to the given source.
     */
    public MultiRoleHelper(f5.f source) {
        this.kind = 15;
        this.primary = new HashMap<>();
        this.secondary = source;
    }

    /**
     * Kind 11: an empty array is rejected, and the stored array never keeps a leading zero unless
     * it is the single element [0], which isZero relies on.
     */
    public MultiRoleHelper(b6.a_2 field, int[] coefficients) {
        this.kind = 11;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.primary = field;
        int length = coefficients.length;
        // Only arrays of two or more items whose first item is 0 are trimmed; for [0, 0, 5, 1] the
        // scan stops at index 2 and [5, 1] is kept.
        if (length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // All zeros, as in [0, 0, 0], collapse to [0], the one form isZero recognizes as zero.
            if (firstNonZero == length) {
                this.secondary = new int[]{0};
                return;
            } else {
                int[] trimmed = new int[length - firstNonZero];
                this.secondary = trimmed;
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
                return;
            }
        }
        // Otherwise the caller's array itself is kept, so changing it afterwards changes this
        // polynomial.
        this.secondary = coefficients;
    }

    /**
     * Kind 5: an empty copy-on-write list in primary and the fragment manager whose p field the
     * dispatchState methods follow.
     */
    public MultiRoleHelper(g0_2 fragmentManager) {
        this.kind = 5;
        this.primary = new CopyOnWriteArrayList<>();
        this.secondary = fragmentManager;
    }

    /**
     * Counts complete groups of perLine among count items: column resets at perLine, so for
     * perLine of 1 or more the final check never adds one and 7 items at 3 per line give 2. With
     * perLine 0 every item adds a line and the final check adds one more, so 2 items give 3.
     */
    public static int countWrappedLines(int count, int perLine) {
        int lines = 0;
        int column = 0;
        for (int index = 0; index < count; index++) {
            column++;
            if (column == perLine) {
                lines++;
                column = 0;
            } else if (column > perLine) {
                lines++;
                column = 1;
            }
        }
        return column + 1 > perLine ? lines + 1 : lines;
    }

    /** Counts black/white transitions along the line between two points (Bresenham walk). */
    public int countLineTransitions(n_2 from, n_2 to) {
        int fromX = (int) from.a;
        int fromY = (int) from.b;
        int toX = (int) to.a;
        int toY = (int) to.b;
        int transitions = 0;
        int xStep = 1;
        // When the line rises faster than it runs, x and y are swapped so the loop always advances
        // one unit on the longer axis; image.b is then read with the coordinates swapped back
        // through steep.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int swap = fromX;
            fromX = fromY;
            fromY = swap;
            swap = toX;
            toX = toY;
            toY = swap;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Bresenham error term: starting at -dx/2 and adding dy per step moves y once error turns
        // positive. From (0,0) to (4,1): dx 4, dy 1, error goes -2, -1, 0, 1, so y steps after x 2
        // and the samples are (0,0), (1,0), (2,0), (3,1).
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        if (fromX >= toX) {
            xStep = -1;
        }
        int startX = steep ? fromY : fromX;
        int startY = steep ? fromX : fromY;
        z5.b_2 image = (z5.b_2) this.primary;
        // The first loop pass reads this same start pixel again, so no transition is counted
        // there; only changes after it are.
        boolean inBlack = image.b(startX, startY);
        int x = fromX;
        int y = fromY;
        // The end point itself is never read, since the loop stops as soon as x reaches toX.
        for (; x != toX; x += xStep) {
            boolean isBlack = image.b(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // If y already sits on the target row when another step is due, the walk ends
                // early with the count so far.
                if (y == toY) {
                    return transitions;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    /**
     * Returns only the first of divisions + 1 equal steps from from toward to: from (0,0) to
     * (10,20) with divisions 4 gives (2,4). Divisions of -1 divides by zero in float, giving
     * infinite or NaN coordinates rather than an exception.
     */
    public static n_2 interpolatePoint(n_2 from, n_2 to, int divisions) {
        float toX = to.a;
        float fromX = from.a;
        float steps = divisions + 1;
        float toY = to.b;
        float fromY = from.b;
        return new n_2(fromX + (toX - fromX) / steps, fromY + (toY - fromY) / steps);
    }

    /**
     * x may be 0 but y must be strictly above 0, so a point with y 0 counts as outside; x must
     * stay below image.b and y below image.h.
     */
    public boolean isInsideBounds(n_2 point) {
        float x = point.a;
        if (x >= 0.0f) {
            z5.b_2 image = (z5.b_2) this.primary;
            if (x < image.b) {
                float y = point.b;
                return y > 0.0f && y < image.h;
            }
        }
        return false;
    }

    /**
     * Pushes the point one unit away from (towardX, towardY) on each axis, moving in the positive
     * direction when equal: (5,5) with toward (10,2) becomes (4,6), and (10,2) itself becomes
     * (11,3).
     */
    public static n_2 offsetPoint(n_2 point, float towardX, float towardY) {
        float x = point.a;
        float newX = x < towardX ? x - 1.0f : x + 1.0f;
        float y = point.b;
        float newY = y < towardY ? y - 1.0f : y + 1.0f;
        return new n_2(newX, newY);
    }

    /**
     * Decodes through ImageDecoder with a header listener built from width, height and options;
     * any result that is not an AnimatedImageDrawable, such as a still image, ends in IOException
     * instead of a wrapper.
     */
    public static z_2 decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, u1.h_2 options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new c2.b_2(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new z_2(2, (AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * Handles a key press when the cursor touches a w_2 span: the whole span is deleted in one
     * step and true returned; any modifier key, a ranged or absent selection, or no matching span
     * gives false so normal editing goes on.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forward) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            w_2[] spans = editable.getSpans(selectionStart, selectionEnd, w_2.class);
            if (spans != null && spans.length > 0) {
                for (w_2 span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    // A span is removed when forward deletion starts at its beginning, backward
                    // deletion starts at its end, or the cursor lies strictly inside it; with span
                    // 4 to 6 and cursor 6, only a backward delete removes it.
                    if ((forward && spanStart == selectionStart) || ((!forward && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null event is ignored, and any throwable while building or sending is logged under
     * BillingLogger, so logging failures never reach the caller.
     */
    public void logBillingEvent(a2_2 event) {
        if (event == null) {
            return;
        }
        try {
            com.google.android.gms.internal.play_billing.e0_2 builder = o2_2.p();
            // Each record carries the billing context from primary next to the event, and the
            // built message goes to the h method of the logger in secondary.
            k2_2 billingContext = (k2_2) this.primary;
            builder.c();
            o2_2.m((o2_2) builder.h, billingContext);
            builder.c();
            o2_2.n((o2_2) builder.h, event);
            ((p0_2) this.secondary).h((o2_2) builder.a());
        } catch (Throwable th) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same path as logBillingEvent, except the d2_2 result is set through o2_2.o in place of the
     * event.
     */
    public void logBillingResult(d2_2 result) {
        if (result == null) {
            return;
        }
        try {
            com.google.android.gms.internal.play_billing.e0_2 builder = o2_2.p();
            k2_2 billingContext = (k2_2) this.primary;
            builder.c();
            o2_2.m((o2_2) builder.h, billingContext);
            builder.c();
            o2_2.o((o2_2) builder.h, result);
            ((p0_2) this.secondary).h((o2_2) builder.a());
        } catch (Throwable th) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Evaluates the polynomial at point: 0 returns the constant term through coefficientAt(0), 1
     * XORs all coefficients, and any other value runs Horner's scheme with field.b as the product
     * step.
     */
    public int syndrome(int point) {
        int index = 0;
        if (point == 0) {
            return coefficientAt(0);
        }
        int[] coefficients = (int[]) this.secondary;
        int length = coefficients.length;
        if (point != 1) {
            // Horner walk from the highest degree: for [c2, c1, c0] the result is b(point,
            // b(point, c2) ^ c1) ^ c0.
            int result = coefficients[0];
            int next = 1;
            while (next < length) {
                result = ((b6.a_2) this.primary).b(point, result) ^ coefficients[next];
                next++;
            }
            return result;
        } else {
            // At point 1 field.b is never called and the value is the XOR of all coefficients: [3,
            // 5, 6] gives 3 ^ 5 ^ 6 = 0.
            int count = coefficients.length;
            int result = 0;
            while (index < count) {
                b6.a_2 field = b6.a_2.h;
                result ^= coefficients[index];
                index++;
            }
            return result;
        }
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex, loading the shared scratch
     * with parent and child edges each time; preferredFlags returns the first match at once, while
     * acceptableFlags keeps the last match seen as a fallback.
     */
    public View findViewInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        q1_2 boundsCallback = (q1_2) this.primary;
        int parentStart = boundsCallback.c();
        int parentEnd = boundsCallback.b();
        // Direction follows the indexes: from 0 to 3 visits 0, 1, 2 and from 5 to 0 visits 5 down
        // to 1; equal indexes visit nothing and return null.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        while (fromIndex != toIndex) {
            View child = boundsCallback.a(fromIndex);
            int childStart = boundsCallback.e(child);
            int childEnd = boundsCallback.d(child);
            p1_2 boundFlags = (p1_2) this.secondary;
            boundFlags.c = parentStart;
            boundFlags.d = parentEnd;
            boundFlags.e = childStart;
            boundFlags.f = childEnd;
            // A flag value of 0 turns that test off, so passing 0 for both scans the range and
            // returns null.
            if (preferredFlags != 0) {
                boundFlags.b = preferredFlags;
                if (boundFlags.a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.b = acceptableFlags;
                if (boundFlags.a()) {
                    acceptable = child;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    /**
     * Index 0 holds the highest degree, so for [3, 0, 7] degree 0 reads 7 and degree 2 reads 3; a
     * degree above degree() gives a negative index and throws.
     */
    public int coefficientAt(int degree) {
        int[] coefficients = (int[]) this.secondary;
        return coefficients[(coefficients.length - 1) - degree];
    }

    /**
     * Relies on the trimmed array, so [5, 1] has degree 1 and [0] has degree 0.
     */
    public int degree() {
        return ((int[]) this.secondary).length - 1;
    }

    /**
     * Adds two polynomials over the same field by XOR of coefficients aligned at the lowest
     * degree.
     */
    public MultiRoleHelper addPolynomial(MultiRoleHelper other) {
        b6.a_2 otherField = (b6.a_2) other.primary;
        b6.a_2 field = (b6.a_2) this.primary;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other instance itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.secondary;
        int[] smaller = (int[]) other.secondary;
        // Equal lengths also swap, which changes nothing since both arrays then align fully.
        if (larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // Higher terms present only in the longer array are copied as they are; [1, 2, 3] plus [5,
        // 6] gives lengthDiff 1 and [1, 2^5, 3^6] = [1, 7, 5].
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int index = lengthDiff; index < larger.length; index++) {
            sum[index] = smaller[index - lengthDiff] ^ larger[index];
        }
        // The constructor strips leading zeros left by cancellation: [3, 4] plus [3, 5] gives [0,
        // 1], stored as [1].
        return new MultiRoleHelper(field, sum);
    }

    /**
     * Empties only the SparseIntArray in primary; the one in secondary keeps its entries.
     */
    public void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    /**
     * Loads the same scratch as findViewInRange with the fixed flag set 24579 and returns its a()
     * verdict, overwriting whatever the last search left there.
     */
    public boolean isViewPartiallyVisible(View view) {
        q1_2 boundsCallback = (q1_2) this.primary;
        int parentStart = boundsCallback.c();
        int parentEnd = boundsCallback.b();
        int childStart = boundsCallback.e(view);
        int childEnd = boundsCallback.d(view);
        p1_2 boundFlags = (p1_2) this.secondary;
        boundFlags.c = parentStart;
        boundFlags.d = parentEnd;
        boundFlags.e = childStart;
        boundFlags.f = childEnd;
        boundFlags.b = 24579;
        return boundFlags.a();
    }

    /**
     * When p is set, the helper reached through p.j().k runs the same dispatch with true before
     * this instance's list is read, so the call climbs one link per level until p is null.
     */
    public void dispatchStateA(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateA(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateB(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateB(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateC(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateC(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateD(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateD(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateE(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateE(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateF(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateF(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateG(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateG(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateT(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateT(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateV(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateV(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateW(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateW(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateX(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateX(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStateY(boolean onlyRecursive) {
        r_2 parent = ((g0_2) this.secondary).p;
        if (parent != null) {
            parent.j().k.dispatchStateY(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same parent-first order as dispatchStateA before this instance's list is read.
     */
    public void dispatchStateZ(boolean onlyRecursive) {
        g0_2 fragmentManager = (g0_2) this.secondary;
        FragmentActivity host = fragmentManager.n.h;
        r_2 parent = fragmentManager.p;
        if (parent != null) {
            parent.j().k.dispatchStateZ(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Runs the callback's onDestroyActionMode with the wrapped mode first, then resets the
     * delegate's fields in secondary, which must hold the appcompat delegate rather than a glyph
     * checker.
     */
    public void finishActionMode(j.a_2 mode) {
        a3.q_2 callbackWrapper = (a3.q_2) this.primary;
        j.f wrappedMode = callbackWrapper.b(mode);
        ((ActionMode.Callback) callbackWrapper.b).onDestroyActionMode(wrappedMode);
        androidx.appcompat.app.g0_2 delegate = (androidx.appcompat.app.g0_2) this.secondary;
        // D is taken off the decor view's queue only when C is non-null.
        if (delegate.C != null) {
            delegate.r.getDecorView().removeCallbacks(delegate.D);
        }
        // Any previous animator in E gets b() before a new one from t0_2.a(B) with a(0.0f)
        // replaces it, so E holds only the latest; the s_2 listener receives this helper.
        if (delegate.B != null) {
            z0_2 runningAnimator = delegate.E;
            if (runningAnimator != null) {
                runningAnimator.b();
            }
            z0_2 fadeOut = t0_2.a(delegate.B);
            fadeOut.a(0.0f);
            delegate.E = fadeOut;
            fadeOut.d(new s_2(2, this));
        }
        delegate.A = null;
        ViewGroup subDecor = delegate.G;
        WeakHashMap viewMap = t0_2.a;
        f0_2.c(subDecor);
        delegate.J();
    }

    /**
     * f0_2.c runs on the sub-decor before the callback's onPrepareActionMode; the Menu handed over
     * comes from the wrapper's cache.
     */
    public boolean prepareActionMode(j.a_2 mode, k.k_2 menuBuilder) {
        ViewGroup subDecor = ((androidx.appcompat.app.g0_2) this.secondary).G;
        WeakHashMap viewMap = t0_2.a;
        f0_2.c(subDecor);
        a3.q_2 callbackWrapper = (a3.q_2) this.primary;
        j.f wrappedMode = callbackWrapper.b(mode);
        p.k_2 menus = (p.k_2) callbackWrapper.j;
        Menu menu = (Menu) menus.getOrDefault(menuBuilder, null);
        // A wrapper menu is built once per menuBuilder and stored in the j map, so repeated
        // prepares for the same builder pass the same Menu object.
        if (menu == null) {
            menu = new a0_2((Context) callbackWrapper.h, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        return ((ActionMode.Callback) callbackWrapper.b).onPrepareActionMode(wrappedMode, menu);
    }

    /**
     * Clears flag from the holder's record and returns the info tied to it: 4 pairs with record.b
     * and 8 with record.c; null comes back when the holder has no record or the bit was not set.
     */
    public k0_2 removeFlags(g1 holder, int flag) {
        k0_2 info;
        p.k_2 layoutInfo = (p.k_2) this.primary;
        int index = layoutInfo.e(holder);
        if (index >= 0) {
            r1_2 record = (r1_2) layoutInfo.l(index);
            if (record != null) {
                int flags = record.a;
                if ((flags & flag) != 0) {
                    // The bits are cleared before the flag value is checked, so an unsupported
                    // flag still loses its bits before IllegalArgumentException is thrown.
                    int remaining = (~flag) & flags;
                    record.a = remaining;
                    if (flag == 4) {
                        info = record.b;
                    } else if (flag == 8) {
                        info = record.c;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    // With neither 4 nor 8 left, the record leaves the map, is reset and goes to
                    // r1_2.d.c; info was read before the reset, so the caller still gets it. Flags
                    // 12 with flag 4 leave 8 and keep the record; flags 4 with flag 4 leave 0 and
                    // drop it.
                    if ((remaining & 12) == 0) {
                        layoutInfo.j(index);
                        record.a = 0;
                        record.b = null;
                        record.c = null;
                        r1_2.d.c(record);
                    }
                    return info;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * ANDing with -2 clears only the lowest bit, value 1, and keeps 4 and 8; a holder with no
     * record is left alone.
     */
    public void clearPreFlag(g1 holder) {
        r1_2 record = (r1_2) ((p.k_2) this.primary).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.a &= -2;
    }

    /**
     * Drops the holder from both structures: its last entry in secondary is marked deleted, and
     * its record in primary is removed and recycled.
     */
    public void removeViewInfo(g1 holder) {
        p.e_2 oldChangedHolders = (p.e_2) this.secondary;
        // Scans from the end, so only the match with the highest index is marked; earlier
        // duplicates stay.
        int index = oldChangedHolders.g() - 1;
        while (true) {
            if (index < 0) {
                break;
            } else if (holder == oldChangedHolders.h(index)) {
                Object[] values = oldChangedHolders.i;
                Object value = values[index];
                Object deleted = p.e_2.k;
                // The slot is overwritten with the shared p.e_2.k marker and b set to true instead
                // of shifting the arrays; a slot already holding the marker is left as is.
                if (value != deleted) {
                    values[index] = deleted;
                    oldChangedHolders.b = true;
                }
                break;
            } else {
                index--;
            }
        }
        // remove returns the record so it can be reset and recycled through r1_2.d.c; no record
        // means nothing to recycle.
        r1_2 record = (r1_2) ((p.k_2) this.primary).remove(holder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            r1_2.d.c(record);
        }
    }

    /**
     * Sends through the Messenger in primary with arg1 fixed at 1 and the reply Messenger
     * attached; a RemoteException from send passes straight to the caller.
     */
    public void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 1;
        message.setData(bundle);
        message.replyTo = replyTo;
        ((Messenger) this.primary).send(message);
    }

    /**
     * Returns the log text so far; disconnect and clearLog both empty it.
     */
    @Override
    public String getLog() {
        return ((StringBuilder) this.secondary).toString();
    }

    @Override
    public void clearLog() {
        ((StringBuilder) this.secondary).setLength(0);
    }

    /**
     * Answers 2 for any options, without reading them.
     */
    @Override
    public int f(u1.h_2 options) {
        return 2;
    }

    /**
     * Caches a verdict in metadata.c, where 0 means unchecked, 1 no glyph and 2 has glyph; only
     * the first call for a given metadata measures, later calls just read the cache.
     */
    public boolean checkEmojiSupport(CharSequence text, int start, int end, p_2 metadata) {
        if (metadata.c == 0) {
            androidx.emoji2.text.e_2 glyphChecker = (androidx.emoji2.text.e_2) this.secondary;
            e0_2 item = metadata.b();
            int offset = item.a(8);
            // A zero offset reads as 0, which always passes the SDK test below.
            short sdkAdded = offset != 0 ? ((ByteBuffer) item.d).getShort(offset + item.a) : (short) 0;
            glyphChecker.getClass();
            int sdk = Build.VERSION.SDK_INT;
            boolean hasGlyph;
            check: {
                // Below API 23 a sequence whose stored value exceeds the running SDK is marked
                // missing without measuring; API 23 and above always go on to check.
                if (sdk >= 23 || sdkAdded <= sdk) {
                    ThreadLocal builderHolder = androidx.emoji2.text.e_2.b;
                    // One StringBuilder per thread is reused and cleared, so checks on different
                    // threads never share text.
                    if (builderHolder.get() == null) {
                        builderHolder.set(new StringBuilder());
                    }
                    StringBuilder builder = (StringBuilder) builderHolder.get();
                    builder.setLength(0);
                    // start is advanced in place while copying the characters from start up to end
                    // into the builder.
                    for (; start < end; start++) {
                        builder.append(text.charAt(start));
                    }
                    Paint paint = glyphChecker.a;
                    String string = builder.toString();
                    ThreadLocal boundsHolder = f0.e_2.a;
                    // API 23 and above ask f0.d_2.a(paint, string); the width tests below run only
                    // on older releases.
                    if (Build.VERSION.SDK_INT >= 23) {
                        hasGlyph = f0.d_2.a(paint, string);
                    } else {
                        int length = string.length();
                        // A single whitespace character counts as present without measuring.
                        if (length != 1 || !Character.isWhitespace(string.charAt(0))) {
                            float missingGlyphWidth = paint.measureText("\udb3f\udffd");
                            float letterWidth = paint.measureText("m");
                            float width = paint.measureText(string);
                            float sumWidth = 0.0f;
                            // A string that measures zero wide counts as having no glyph.
                            if (width == 0.0f) {
                                hasGlyph = false;
                            } else {
                                if (string.codePointCount(0, string.length()) > 1) {
                                    // A real glyph for several code points is narrower than them drawn separately
                                    if (width > letterWidth * 2.0f) {
                                        hasGlyph = false;
                                        break check;
                                    }
                                    int next;
                                    for (int index = 0; index < length; index = next) {
                                        next = Character.charCount(string.codePointAt(index)) + index;
                                        sumWidth += paint.measureText(string, index, next);
                                    }
                                    if (width >= sumWidth) {
                                        hasGlyph = false;
                                        break check;
                                    }
                                }
                                // A width equal to the reference string's is not enough alone; the
                                // text bounds are compared too, and equal bounds mean the glyph is
                                // treated as missing.
                                if (width == missingGlyphWidth) {
                                    ThreadLocal rectHolder = f0.e_2.a;
                                    // Two Rects per thread are reused, created on first use and
                                    // emptied on later ones.
                                    m0.a_2 rects = (m0.a_2) rectHolder.get();
                                    if (rects == null) {
                                        rects = new m0.a_2(new Rect(), new Rect());
                                        rectHolder.set(rects);
                                    } else {
                                        ((Rect) rects.a).setEmpty();
                                        ((Rect) rects.b).setEmpty();
                                    }
                                    Rect missingBounds = (Rect) rects.a;
                                    paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds);
                                    Object textBounds = rects.b;
                                    paint.getTextBounds(string, 0, length, (Rect) textBounds);
                                    hasGlyph = !missingBounds.equals(textBounds);
                                } else {
                                    hasGlyph = true;
                                }
                            }
                        } else {
                            hasGlyph = true;
                        }
                    }
                } else {
                    hasGlyph = false;
                }
            }
            // Stored so the next call with this metadata skips measuring.
            metadata.c = hasGlyph ? 2 : 1;
        }
        return metadata.c == 2;
    }

    /**
     * Tears the session down only when the control socket is connected; an unconnected client goes
     * straight to clearing the log.
     */
    @Override
    public void disconnect() throws FtpException {
        g8.e_2 client = (g8.e_2) this.primary;
        try {
            Socket socket = client.a;
            if (socket == null ? false : socket.isConnected()) {
                // client.g(25) runs before any stream is closed; close errors below are ignored
                // one by one so each later close still runs.
                client.g(25);
                Socket controlSocket = client.a;
                if (controlSocket != null) {
                    try {
                        controlSocket.close();
                    } catch (IOException ignored) {
                    }
                }
                Closeable reader = client.b;
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                Closeable writer = client.c;
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
                // Nulling a is what makes isConnected return false afterwards. An exception
                // anywhere in this block becomes FtpException and the log is then left as it was.
                client.a = null;
                client.b = null;
                client.c = null;
                client.p = null;
                client.q = null;
                client.k = false;
                client.l = null;
                client.j();
            }
        } catch (Exception e) {
            throw new FtpException("Failed to disconnect", e);
        }
        ((StringBuilder) this.secondary).setLength(0);
    }

    /**
     * Routes a dialog button by kind: 25 creates a remote folder, 26 applies a sort order, 27
     * applies selection choices, and any other kind handles three update-dialog buttons; for 25,
     * 26 and 27 only which 0 does anything.
     */
    @Override
    public void handleDialogClick(int which) {
        int role = this.kind;
        if (role == 25) {
            if (which == 0) {
                String folderName = ((a4_2) this.primary).text;
                Activity_client2 activity = (Activity_client2) this.secondary;
                // Names that are null, blank or contain any of < > : / | ? * or a double quote are
                // refused with a message; for example a/b is refused and docs is created.
                if (folderName != null && !folderName.trim().isEmpty() && !folderName.matches(".*[<>:\"/\\|?*].*")) {
                    // Folder creation runs on a new thread, not on the caller's.
                    new Thread(new a3.CreateFolderTask(5, activity, folderName)).start();
                } else {
                    com.bumptech.glide.c_2.showMessage(activity.self, activity.getString(R.string.MESSAGE), activity.getString(R.string.folder_invalid_name));
                }
            }
        } else if (role == 26) {
            if (which == 0) {
                int sortOrder = ((SortDialogState) this.primary).sortOrder;
                Activity_client2 activity = (Activity_client2) this.secondary;
                // The order is stored on the activity first because the remote sort reads
                // activity.sortOrder; both adapters are pointed at the sorted lists before
                // notifyDataSetChanged.
                activity.sortOrder = sortOrder;
                activity.app.sort(sortOrder);
                LocalFileAdapter localAdapter = activity.lvLocalAdapter;
                localAdapter.items = activity.app.items;
                localAdapter.notifyDataSetChanged();
                ArrayList<MyFile> remoteFiles = activity.lvRemoteFileList;
                MyFile.sortFiles(activity.sortOrder, remoteFiles);
                FtpListAdapter remoteAdapter = activity.lvFtpAdapter;
                remoteAdapter.items = activity.lvRemoteFileList;
                remoteAdapter.notifyDataSetChanged();
            }
        } else if (role != 27) {
            Activity_site_main activity = (Activity_site_main) this.secondary;
            if (which == 0) {
                AppUtils.openStorePage(activity.self);
            } else if (which == 1) {
                activity.finish();
            } else if (which == 2) {
                c0_2.m(activity.self, (UpdateInfo) this.primary);
            }
        } else if (which == 0) {
            SelectDialogHolder selection = (SelectDialogHolder) this.primary;
            int remoteChoice = selection.ftpSelection;
            int localChoice = selection.localSelection;
            Activity_client2 activity = (Activity_client2) this.secondary;
            // Choice 1 selects every entry, 2 clears every selection and any other value leaves
            // that list alone; remote and local choices apply independently, each setting its own
            // selection-mode flag.
            if (remoteChoice == 1) {
                ArrayList<MyFile> remoteFiles = activity.lvRemoteFileList;
                for (int index = 0; index < remoteFiles.size(); index++) {
                    MyFile myFile = remoteFiles.get(index);
                    myFile.selected = true;
                    remoteFiles.set(index, myFile);
                }
                activity.lvFtpAdapter.notifyDataSetChanged();
                activity.bRemoteSelectionMode = true;
            } else if (remoteChoice == 2) {
                ArrayList<MyFile> remoteFiles = activity.lvRemoteFileList;
                for (int index = 0; index < remoteFiles.size(); index++) {
                    MyFile myFile = remoteFiles.get(index);
                    myFile.selected = false;
                    remoteFiles.set(index, myFile);
                }
                activity.lvFtpAdapter.notifyDataSetChanged();
                activity.bRemoteSelectionMode = false;
            }
            if (localChoice == 1) {
                ArrayList<FileItem> localFiles = activity.app.items;
                for (int index = 0; index < localFiles.size(); index++) {
                    FileItem fileItem = localFiles.get(index);
                    fileItem.selected = true;
                    localFiles.set(index, fileItem);
                }
                activity.lvLocalAdapter.notifyDataSetChanged();
                activity.bLocalSelectionMode = true;
            } else if (localChoice == 2) {
                ArrayList<FileItem> localFiles = activity.app.items;
                for (int index = 0; index < localFiles.size(); index++) {
                    FileItem fileItem = localFiles.get(index);
                    fileItem.selected = false;
                    localFiles.set(index, fileItem);
                }
                activity.lvLocalAdapter.notifyDataSetChanged();
                activity.bLocalSelectionMode = false;
            }
        }
    }

    /**
     * A missing socket reads as not connected; otherwise Socket.isConnected reports that a
     * connection was made, not that it is still alive, and disconnect nulling the socket is what
     * turns this false.
     */
    @Override
    public boolean isConnected() {
        Socket socket = ((g8.e_2) this.primary).a;
        if (socket == null) {
            return false;
        }
        return socket.isConnected();
    }

    /**
     * CWD changes the session's working directory, so later commands run relative to path. An
     * empty listing returns an empty list, and any failure, a refused CWD among them, is wrapped
     * in FtpException.
     */
    @Override
    public ArrayList listFiles(String path) throws FtpException {
        g8.e_2 client = (g8.e_2) this.primary;
        ArrayList list = new ArrayList<>();
        try {
            client.n();
            if (!FTPReply.isPositiveCompletion(client.h("CWD", path))) {
                throw new FtpException("Error in listing directory", null);
            }
            FTPFile[] entries = client.k();
            Log.d("ziprecovery", "listFiles: strPath=" + path);
            // Each listed entry becomes a MyFile with its directory flag, name, the requested
            // path, size and timestamp in milliseconds, unselected.
            for (FTPFile entry : entries) {
                MyFile file = new MyFile(entry.isDirectory(), entry.getName(), path, entry.getSize(), entry.getTimestamp().getTimeInMillis(), false);
                list.add(file);
            }
            return list;
        } catch (Exception e) {
            throw new FtpException("Error in listing directory", e);
        }
    }

    /**
     * Joins parent and name with a slash; only an exception from the MKD call becomes
     * FtpException, and the returned reply is not inspected.
     */
    @Override
    public void createDirectory(String parent, String name) throws FtpException {
        try {
            ((g8.e_2) this.primary).h("MKD", parent + "/" + name);
        } catch (Exception e) {
            throw new FtpException("Error", e);
        }
    }

    /**
     * Sends one content Uri to remoteDir under its display name through STOR; returns false for a
     * null argument, a missing display name, an unopenable input or a missing data socket, and the
     * completion reply's verdict otherwise.
     */
    @Override
    public boolean upload(Activity_client2 activity, Uri uri, String remoteDir, MenuActionListener progressListener) throws FtpException {
        g8.e_2 client = (g8.e_2) this.primary;
        if (remoteDir != null && uri != null) {
            byte[] buffer = new byte[4096];
            int attempt = 0;
            boolean success = true;
            InputStream input = null;
            Socket socket = null;
            // attempt starts at 0 and is raised once per pass, so the body runs a single time.
            while (attempt < 1) {
                try {
                    String fileName = com.bumptech.glide.d_2.displayName(activity, uri);
                    if (fileName == null) {
                        return false;
                    }
                    // remoteDir /pub and display name a.txt give the remote path /pub/a.txt.
                    String remotePath = remoteDir + "/" + fileName;
                    input = activity.getContentResolver().openInputStream(uri);
                    if (input != null) {
                        client.n();
                        socket = client.i("STOR", remotePath);
                        SocketOutputStream output;
                        // A null data socket means no transfer stream; the input is then closed
                        // and false returned without reading.
                        if (socket == null) {
                            output = null;
                        } else {
                            OutputStream socketOutput;
                            // ASCII: wrap the stream to convert line endings
                            if (client.v == FTP.ASCII_FILE_TYPE) {
                                OutputStream rawOutput = socket.getOutputStream();
                                BufferedOutputStream bufferedOutput = new BufferedOutputStream(rawOutput);
                                ToNetASCIIOutputStream asciiOutput = new ToNetASCIIOutputStream(bufferedOutput);
                                socketOutput = asciiOutput;
                            } else {
                                socketOutput = socket.getOutputStream();
                            }
                            output = new SocketOutputStream(socket, socketOutput);
                        }
                        if (output != null) {
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                                // The listener gets the byte count of each chunk, at most 4096: a
                                // 10000-byte file reports 4096, 4096 and 1808 when every read
                                // fills the buffer.
                                progressListener.onProgress(read);
                            }
                            output.flush();
                            input.close();
                            output.close();
                            // The value of client.e(), taken after the data stream has closed,
                            // decides success through FTPReply.isPositiveCompletion. A transfer that wrote every byte can
                            // still return false.
                            if (!FTPReply.isPositiveCompletion(client.e())) {
                                success = false;
                            }
                        } else {
                            input.close();
                            success = false;
                        }
                    } else {
                        success = false;
                    }
                    attempt++;
                } catch (Exception e) {
                    // A failed STOR or write closes the local stream and the data connection.
                    try {
                        // Both are closed quietly before wrapping, so the cause of the failure,
                        // not a close error, reaches the caller.
                        if (input != null) input.close();
                        if (socket != null) socket.close();
                    } catch (Exception closeError) {
                    }
                    throw new FtpException("Error", e);
                }
            }
            return success;
        }
        return false;
    }

    /**
     * Returns false when folder.A() fails, and the completion reply's verdict after the data.
     * Checked exceptions, including FtpException, escape through sneakyThrow although the method
     * declares none.
     */
    @Override
    public boolean download(Activity_client2 activity, String remotePath, String fileName, Uri uri, MenuActionListener progressListener) {
        try {
            g8.e_2 client = (g8.e_2) this.primary;
            // The Uri is wrapped as a folder; if its A() check fails the method returns false
            // before any FTP command is sent.
            k0.a_2 folder = k0.a_2.o(activity, uri);
            if (!folder.A()) {
                return false;
            }
            Uri folderUri = (Uri) folder.i;
            Context context = (Activity) folder.h;
            k0.a_2 noDocument = null;
            Uri documentUri = null;
            try {
                // "*.*" is passed as the MIME type; a failure to create the document ends the
                // download with its cause.
                documentUri = DocumentsContract.createDocument(context.getContentResolver(), folderUri, "*.*", fileName);
            } catch (Exception e) {
                throw new FtpException("Error", e);
            }
            // The created document's Uri becomes the write target; client.n() then runs before the
            // retrieval stream is opened.
            Uri targetUri = (Uri) (documentUri != null ? new k0.a_2(22, context, documentUri) : noDocument).i;
            byte[] buffer = new byte[4096];
            client.n();
            // try-with-resources closes these in reverse order on every path, after the explicit
            // closes below on the normal one.
            try (SocketInputStream remoteInput = client.m(remotePath);
                 BufferedInputStream input = new BufferedInputStream(remoteInput);
                 ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(targetUri, "w");
                 FileOutputStream fileOutput = new FileOutputStream(descriptor.getFileDescriptor());
                 BufferedOutputStream output = new BufferedOutputStream(fileOutput)) {
                while (true) {
                    int read = input.read(buffer);
                    if (read != -1) {
                        output.write(buffer, 0, read);
                        // Progress is reported per chunk, as in upload, with at most 4096 bytes
                        // each.
                        progressListener.onProgress(read);
                        continue;
                    }
                    // Local streams close first, then client.e() runs, then the remote streams
                    // close. A failure part-way closes them all as well.
                    output.close();
                    fileOutput.close();
                    descriptor.close();
                    boolean done = FTPReply.isPositiveCompletion(client.e());
                    input.close();
                    remoteInput.close();
                    return done;
                }
            } catch (Exception e) {
                throw new FtpException("Error in listing directory", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Opens the control connection to host and port, logs in, and on success switches to binary;
     * passive mode and result.a are set whether login worked or not.
     */
    @Override
    public boolean connect(FTPSetting setting, com.android.billingclient.api.a_2 result) throws FtpException {
        g8.e_2 client = (g8.e_2) this.primary;
        try {
            String host = setting.host;
            client.b(setting.port, host);
            String user = setting.user;
            String password = setting.password;
            client.h("USER", user);
            // client.i is read as the reply code to USER, first for positive completion and then
            // by range.
            boolean loggedIn = FTPReply.isPositiveCompletion(client.i);
            boolean success = true;
            if (!loggedIn) {
                // A 3xx reply to USER asks for the password
                int reply = client.i;
                // A reply of 230 skips PASS as already logged in, 331 falls in 300 to 399 and
                // sends PASS, and 530 returns false without sending the password.
                if (reply < 300 || reply >= 400) {
                    success = false;
                }
                if (success) {
                    success = FTPReply.isPositiveCompletion(client.h("PASS", password));
                }
            }
            // Once logged in, files are moved as binary (TYPE I), byte for byte.
            if (success) {
                client.h("TYPE", "I");
                client.v = FTP.BINARY_FILE_TYPE;
            }
            // These three assignments run even after a failed login, so the client is left in
            // passive mode either way.
            client.r = FTPClient.PASSIVE_LOCAL_DATA_CONNECTION_MODE;
            client.u = null;
            client.t = -1;
            result.a = client.l();
            return success;
        } catch (Exception e) {
            throw new FtpException("Failed to connect", e);
        }
    }

    /**
     * Passes j0_2.n a fresh copy of the four padding values kept in secondary, so the stored
     * object is never the one handed over.
     */
    @Override
    public w1_2 l(View view, w1_2 insets) {
        com.google.android.material.internal.k0_2 padding = new com.google.android.material.internal.k0_2();
        com.google.android.material.internal.k0_2 initialPadding = (com.google.android.material.internal.k0_2) this.secondary;
        padding.a = initialPadding.a;
        padding.b = initialPadding.b;
        padding.c = initialPadding.c;
        padding.d = initialPadding.d;
        return ((j0_2) this.primary).n(view, insets, padding);
    }

    /**
     * Builds a new b3.k_2 on every call from a fresh f5.f(11) and m3.c_2, the shared b3.a_2.f,
     * whatever primary's get() returns, and secondary.
     */
    @Override
    public Object get() {
        f5.f source = new f5.f(11);
        m3.c_2 clock = new m3.c_2();
        b3.a_2 config = b3.a_2.f;
        Object store = ((b3.e_2) this.primary).get();
        return new b3.k_2(source, clock, config, (m_2) store, (q7.a_2) this.secondary);
    }

    /**
     * Nothing happens unless secondary's h holds an IOException; then the bitmap, if any, goes
     * back to the pool through f before that exception is rethrown unchecked.
     */
    @Override
    public void h(Bitmap bitmap, x1.a_2 bitmapPool) {
        try {
            IOException exception = ((p2.f) this.secondary).h;
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.f(bitmap);
                }
                throw exception;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The resource must wrap a BitmapDrawable or the cast throws; its Bitmap is wrapped with the
     * pool from primary, and the encoder in secondary decides the result.
     */
    @Override
    public boolean m(Object resource, File file, u1.h_2 options) {
        w1.z_2 drawableResource = (w1.z_2) resource;
        d2.d_2 bitmapResource = new d2.d_2(((BitmapDrawable) drawableResource.get()).getBitmap(), (x1.a_2) this.primary);
        return ((d2.b_2) this.secondary).m(bitmapResource, file, options);
    }

    /**
     * Sets i to the length of b while synchronized on the stream object.
     */
    @Override
    public void n() {
        d2.w_2 stream = (d2.w_2) this.primary;
        synchronized (stream) {
            stream.i = stream.b.length;
        }
    }

    /**
     * Applies field.b(coefficient, factor) to every coefficient: 0 returns field.c and 1 returns
     * this instance, sharing its array; other factors build a new instance, whose constructor
     * strips any leading zeros.
     */
    public MultiRoleHelper scale(int factor) {
        b6.a_2 field = (b6.a_2) this.primary;
        if (factor == 0) {
            return field.c;
        }
        if (factor == 1) {
            return this;
        }
        int[] coefficients = (int[]) this.secondary;
        int length = coefficients.length;
        int[] scaled = new int[length];
        for (int index = 0; index < length; index++) {
            scaled[index] = field.b(coefficients[index], factor);
        }
        return new MultiRoleHelper(field, scaled);
    }

    /**
     * Valid because the kind 11 constructor leaves a leading 0 only in the single-element [0].
     */
    public boolean isZero() {
        return ((int[]) this.secondary)[0] == 0;
    }

    /**
     * Kind 11 prints the polynomial highest degree first; every other kind falls back to Object's
     * default text.
     */
    @Override
    public String toString() {
        int role = this.kind;
        if (role == 11) {
            if (isZero()) {
                return "0";
            }
            StringBuilder sb = new StringBuilder(degree() * 8);
            // Zero coefficients are skipped, and a plus sign is added only between printed terms.
            for (int degree = degree(); degree >= 0; degree--) {
                int coefficient = coefficientAt(degree);
                if (coefficient != 0) {
                    // A negative coefficient prints a minus sign instead of plus and has its sign
                    // flipped before the table lookup.
                    if (coefficient < 0) {
                        if (degree == degree()) {
                            sb.append("-");
                        } else {
                            sb.append(" - ");
                        }
                        coefficient = -coefficient;
                    } else if (sb.length() > 0) {
                        sb.append(" + ");
                    }
                    // A coefficient of 1 prints no factor except in the constant term; others
                    // print through the field.b table as 1, a or a^k.
                    if (degree == 0 || coefficient != 1) {
                        b6.a_2 field = (b6.a_2) this.primary;
                        if (coefficient == 0) {
                            field.getClass();
                            throw new IllegalArgumentException();
                        }
                        // The table entry is the exponent shown: a coefficient whose entry is 3 at
                        // degree 2 prints a^3x^2.
                        int alphaPower = field.b[coefficient];
                        if (alphaPower == 0) {
                            sb.append('1');
                        } else if (alphaPower == 1) {
                            sb.append('a');
                        } else {
                            sb.append("a^");
                            sb.append(alphaPower);
                        }
                    }
                    // Degree 1 prints x, higher degrees x^n and the constant term nothing; a
                    // leading 1 at degree 2 plus a constant whose entry is 0 gives x^2 + 1.
                    if (degree != 0) {
                        if (degree == 1) {
                            sb.append('x');
                        } else {
                            sb.append("x^");
                            sb.append(degree);
                        }
                    }
                }
            }
            return sb.toString();
        }
        return super.toString();
    }

    /**
     * Creates a record for a holder not yet in the map, stores info in record.c and sets bit 8,
     * the pair that removeFlags with flag 8 later returns and clears.
     */
    public void setPreInfo(g1 holder, k0_2 info) {
        p.k_2 layoutInfo = (p.k_2) this.primary;
        r1_2 record = (r1_2) layoutInfo.getOrDefault(holder, null);
        if (record == null) {
            record = r1_2.a();
            layoutInfo.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    /**
     * Same parent-first order as dispatchStateA before this instance's list is read.
     */
    public void dispatchStateU(boolean onlyRecursive) {
        g0_2 fragmentManager = (g0_2) this.secondary;
        FragmentActivity host = fragmentManager.n.h;
        r_2 parent = fragmentManager.p;
        if (parent != null) {
            parent.j().k.dispatchStateU(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.primary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and T is inferred as RuntimeException at each call site, so
        // checked exceptions leave without a throws clause; callers write throw sneakyThrow(e)
        // only to end the flow, since this never returns.
        throw (T) thrown;
    }
}
