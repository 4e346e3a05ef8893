// Replacement for the WebRTC signalling server (socket.io; a server that can't be had here), at
// the address it is given (the app's socket_url): two devices join one room by channel ("create or
// join": the first gets "created", then the first gets "join" and the second "joined"), and each
// "message" is relayed to the other device in the room.
package host;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.net.URI;

public class Signalling {

    public static SocketIOServer start(URI address) {
        Configuration config = new Configuration();
        config.setHostname(address.getHost());
        config.setPort(address.getPort());
        config.getSocketConfig().setReuseAddress(true); // rebinds while an earlier run's links linger
        final SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("create or join", String.class, (client, room, ack) -> {
            int members = server.getRoomOperations(room).getClients().size();
            if (members == 0) {
                client.joinRoom(room);
                client.sendEvent("created", room);
            } else if (members == 1) {
                server.getRoomOperations(room).sendEvent("join", room);
                client.joinRoom(room);
                client.sendEvent("joined", room);
            } else {
                client.sendEvent("full", room);
            }
        });
        server.addEventListener("message", Object.class, (client, message, ack) -> {
            for (String room : client.getAllRooms()) {
                if (!room.isEmpty()) {
                    server.getRoomOperations(room).sendEvent("message", client, message);
                }
            }
        });
        server.addEventListener("bye", String.class, (client, room, ack) -> client.leaveRoom(room));
        server.start();
        return server;
    }
}
