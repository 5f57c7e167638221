/*
 * Rebuilds ClientEntity objects from a Parcel for Android's Parcelable mechanism, reading fields
 * in a fixed order that has to match the order in which the entity is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannoro.vis.entity.ClientEntity;

public final class ClientEntityCreator implements Parcelable.Creator<ClientEntity> {
    /**
     * Reads a byte flag, the ip string, the port int, then nick, mac, app id and login id, and
     * finally a second byte flag. Reordering any read misaligns every field after it.
     */
    private static ClientEntity readEntity(Parcel source) {
        final ClientEntity clientEntity = new ClientEntity();
        clientEntity.is_current_ = source.readByte() != 0; // 0 false, 1 true
        clientEntity.client_ip_ = source.readString();
        clientEntity.client_port_ = source.readInt();
        clientEntity.user_nick_ = source.readString();
        clientEntity.user_mac_ = source.readString();
        clientEntity.client_app_id_ = source.readString();
        clientEntity.login_id_ = source.readString();
        clientEntity.is_online_ = source.readByte() != 0; // 0 false, 1 true

        return clientEntity;
    }

    private static ClientEntity[] newEntityArray(int size) {
        return new ClientEntity[size];
    }

    @Override
    public final ClientEntity createFromParcel(Parcel source) {
        return readEntity(source);
    }

    @Override
    public final ClientEntity[] newArray(int size) {
        return newEntityArray(size);
    }
}
