package com.evberia.model;

import java.io.Serializable;

/**
 * A push message: its type (art, special, session, company, link, update or "") and the value it
 * names (a code or a link), with the title and text to show.
 */
public class PushMessage implements Serializable {
    /**
     * Fixed so messages written before a compatible field change still read; keep it when adding
     * fields.
     */
    private static final long serialVersionUID = 1L;
    private String type;
    private String value;
    private String title;
    private String content;

    public PushMessage() {
    }

    public PushMessage(String type, String value, String title, String content) {
        this.type = type;
        this.value = value;
        this.title = title;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    /**
     * Only type can change after construction; value, title and content come from the constructor.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
