/*
 * Binding for a comment row that exposes author and comment TextViews and stores the
 * CommentResponse in item. It fills neither view; that is left to the code that reads these
 * fields.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.CommentResponse;

public class ItemCommentBinding extends PlainBinding {
    public final TextView authorTextView;
    public final TextView commentTextView;
    public CommentResponse item;

    public ItemCommentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        authorTextView = root.findViewById(R.id.authorTextView);
        commentTextView = root.findViewById(R.id.commentTextView);
    }

    /**
     * Returns false for null or for a different type.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof CommentResponse)) return false;
        item = (CommentResponse) value;
        return true;
    }
}
