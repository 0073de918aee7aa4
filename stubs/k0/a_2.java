/*
 * Stand-in for AndroidX DocumentFile (TreeDocumentFile), the R8-merged class k0.a_2 (not usable
 * here: the served archive needs the Android Gradle plugin). Kind 22 is a document inside a granted
 * tree: h its Context, i its document Uri; it asks the DocumentsProvider through DocumentsContract.
 * It also holds ZXing's BinaryBitmap role r(), named only by the uncalled MaxiCode reader f6.a_2 (i
 * holding the black matrix there).
 */
package k0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

public class a_2 {
    public Object h;
    public Object i;

    public a_2(int kind, Context context, Uri uri) {
        this.h = context;
        this.i = uri;
    }

    /**
     * fromTreeUri: the document a tree Uri stands for, its root or, for a Uri that names a
     * document inside the tree, that document.
     */
    public static a_2 o(Context context, Uri treeUri) {
        String documentId = treeUri.getPathSegments().size() >= 4
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
        return new a_2(22, context, documentUri);
    }

    /** isDirectory: the provider reports the directory MIME type. */
    public boolean A() {
        Uri uri = (Uri) i;
        try (Cursor cursor = ((Context) h).getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(0));
        } catch (Exception e) {
            return false;
        }
    }

    /** listFiles: the children of this directory, as far as the provider lists them. */
    public a_2[] C() {
        Uri uri = (Uri) i;
        ArrayList<a_2> children = new ArrayList<>();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));
        try (Cursor cursor = ((Context) h).getContentResolver().query(childrenUri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Uri childUri = DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0));
                children.add(new a_2(22, (Context) h, childUri));
            }
        } catch (Exception e) {
            // a failed listing gives the children read so far
        }
        return children.toArray(new a_2[0]);
    }

    /** getUri. */
    public Uri y() {
        return (Uri) i;
    }

    /** ZXing BinaryBitmap.getBlackMatrix (dead role). */
    public z5.b_2 r() {
        return (z5.b_2) i;
    }
}
