/*
 * Holds one inbox message as a heading string and a content string. The constructor sets both, and
 * each can later be replaced through its setter.
 */
package com.torralor.matrimonial.Modal;

public class InboxModel {
    String messageHeading;
    String messagaContent;

    /**
     * The heading comes first, then the content.
     */
    public InboxModel(String messageHeading, String messagaContent) {
        this.messageHeading = messageHeading;
        this.messagaContent = messagaContent;
    }

    public String getMessageHeading() {
        return messageHeading;
    }

    public void setMessageHeading(String messageHeading) {
        this.messageHeading = messageHeading;
    }

    public String getMessagaContent() {
        return messagaContent;
    }

    public void setMessagaContent(String messagaContent) {
        this.messagaContent = messagaContent;
    }
}
