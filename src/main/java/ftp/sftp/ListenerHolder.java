package ftp.sftp;

import app.ftp.helpers.MultiRoleHelper;

import java.util.EventListener;

public final class ListenerHolder implements EventListener {
    public final  MultiRoleHelper listener;

    public ListenerHolder( MultiRoleHelper listener) {
        this.listener = listener;
    }


}
