package com.app.sefamerve.api.response;

import java.io.Serializable;

/**
 * A customer's comment on a product.
 */
public class CommentResponse implements Serializable {
    private String author;
    private String text;

    public String getAuthor() { return author; }
    public String getText() { return text; }
}
