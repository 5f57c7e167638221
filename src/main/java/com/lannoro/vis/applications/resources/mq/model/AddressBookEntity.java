package com.lannoro.vis.applications.resources.mq.model;

/**
 * The backend's friends book.
 */
public class AddressBookEntity {

    /**
     * One friend's entry; status 0 stranger, 1 blocked, 2 friend.
     */
    public static class AbFriends {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
