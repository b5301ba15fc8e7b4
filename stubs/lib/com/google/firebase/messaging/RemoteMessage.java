/*
 * STAND-IN: a Firebase push message: its data, its notification part and its id.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    private final String messageId;

    private RemoteMessage(Map<String, String> data, Notification notification, String messageId) {
        this.data = data;
        this.notification = notification;
        this.messageId = messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getMessageId() {
        return messageId;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Builds a message as the push service delivers it.
     */
    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;
        private String messageId;

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /**
         * Play services' RemoteMessage.Builder has no way to set a notification part; this one
         * adds it so that a built message can carry one.
         */
        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, notification, messageId);
        }
    }
}
