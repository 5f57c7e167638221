package com.lannoro.mq;

import android.content.Context;
import android.util.Log;

import com.lannoro.bean.UserBean;
import com.lannoro.mq.entity.CommunicationMsgEntity;
import com.lannoro.mq.entity.MqClientEntity;
import com.lannoro.mq.entity.NearClientEntity;
import com.lannoro.util.Constant;
import com.lannoro.vis.utils.EagDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the MQ broker: registers this app as a car or a phone, sends chat messages to other
 * clients and hands received ones to the registered listeners. The broker keeps each message until
 * its receiver has read it, that is until a listener here has had it. One JSON object a line over
 * TCP; the broker's address is the system property {@code lannoro.mq} ("host:port").
 */
public class MqClient {

    private static final String TAG = "MqClient";
    private static final String DEFAULT_BROKER = "mq.lannoro.example:61613";

    /**
     * Receives what the broker sends. Called on the client's reading thread.
     */
    public interface MessageListener {
        void onReceiveMessages(CommunicationMsgEntity cmnEntity);

        /**
         * The phones online, after any client came or went.
         */
        void onAllMobileClients(List<MqClientEntity> clients);

        /**
         * The cars online, after any client came or went.
         */
        void onlineAutoDevices(List<NearClientEntity> clients);
    }

    public interface RegisterCallback {
        /**
         * The broker took the registration; messages for {@code clientId} now come here.
         */
        void onRegistered(String clientId);
    }

    private static MqClient instance;

    /** Listeners by name; registering a name again replaces its listener. */
    private final Map<String, MessageListener> listeners = new LinkedHashMap<>();
    /** Messages received while no listener was registered, not yet read. */
    private final List<JSONObject> unread = new ArrayList<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private JSONObject registration;
    private RegisterCallback registerCallback;
    private Socket socket;
    private Writer out;

    public static synchronized MqClient getInstance() {
        if (instance == null) {
            instance = new MqClient();
        }
        return instance;
    }

    /**
     * Registers at the broker: a car under its device id, a phone under its user's id.
     *
     * @param callback may be null
     */
    public void register(Context context, Constant.Platform platform, UserBean userBean, RegisterCallback callback) {
        String id = platform == Constant.Platform.AUTO ? EagDevice.getUniqueID(context) : userBean.getId();
        registerCallback = callback;
        try {
            registration = new JSONObject().put("op", "register").put("id", id).put("platform", platform.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write(registration);
    }

    /**
     * Sends {@code body} from {@code from} to the client {@code to}; the broker keeps it until
     * {@code to} has read it.
     */
    public void send(String to, String from, Constant.MessageType messageType, JSONObject body) {
        try {
            write(new JSONObject().put("op", "send").put("to", to).put("from", from)
                    .put("messageType", messageType.name()).put("messageBody", body.toString())
                    .put("sentTime", String.valueOf(System.currentTimeMillis() / 1000)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds {@code listener} under {@code name}, in place of the one registered under that name
     * before. Messages that came while there was no listener go to it now.
     */
    public void registerListener(String name, MessageListener listener) {
        List<JSONObject> held;
        synchronized (listeners) {
            listeners.put(name, listener);
            held = new ArrayList<>(unread);
            unread.clear();
        }
        for (JSONObject message : held) {
            onMessage(message);
        }
    }

    private void write(final JSONObject line) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null || socket.isClosed()) {
                        connect();
                    }
                    out.write(line.toString() + "\n");
                    out.flush();
                } catch (IOException e) {
                    Log.e(TAG, "broker unreachable: " + e);
                    close();
                }
            }
        });
    }

    /**
     * Opens the connection, registers again if registered before, and starts reading.
     */
    private void connect() throws IOException {
        String[] address = System.getProperty("lannoro.mq", DEFAULT_BROKER).split(":");
        socket = new Socket(address[0], Integer.parseInt(address[1]));
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        if (registration != null) {
            out.write(registration.toString() + "\n");
        }
        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        final Socket opened = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        onLine(new JSONObject(line));
                    }
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "connection lost: " + e);
                }
                try {
                    opened.close();
                } catch (IOException ignored) {
                }
            }
        }, TAG).start();
    }

    private synchronized void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void onLine(JSONObject line) throws JSONException {
        String op = line.getString("op");
        if ("registered".equals(op)) {
            if (registerCallback != null) {
                registerCallback.onRegistered(line.getString("id"));
            }
        } else if ("message".equals(op)) {
            onMessage(line);
        } else if ("clients".equals(op)) {
            List<MqClientEntity> phones = new ArrayList<>();
            List<NearClientEntity> cars = new ArrayList<>();
            JSONArray clients = line.getJSONArray("clients");
            for (int i = 0; i < clients.length(); i++) {
                JSONObject client = clients.getJSONObject(i);
                if (Constant.Platform.AUTO.name().equals(client.getString("platform"))) {
                    cars.add(new NearClientEntity(client.getString("id")));
                } else {
                    phones.add(new MqClientEntity(client.getString("id")));
                }
            }
            for (MessageListener listener : listeners()) {
                listener.onAllMobileClients(phones);
                listener.onlineAutoDevices(cars);
            }
        }
    }

    /**
     * Hands a message to every listener, then tells the broker it was read; with no listener it
     * waits for one.
     */
    private void onMessage(JSONObject message) {
        List<MessageListener> targets;
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                unread.add(message);
                return;
            }
            targets = new ArrayList<>(listeners.values());
        }
        try {
            CommunicationMsgEntity entity = new CommunicationMsgEntity(message.getString("from"),
                    message.getString("messageType"), message.getString("messageBody"), message.getString("sentTime"));
            for (MessageListener listener : targets) {
                listener.onReceiveMessages(entity);
            }
            write(new JSONObject().put("op", "read").put("id", message.getString("id")));
        } catch (JSONException e) {
            Log.e(TAG, "bad message: " + message);
        }
    }

    private List<MessageListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }
}
