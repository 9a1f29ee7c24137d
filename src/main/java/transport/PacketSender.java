/*
 * Runnable that sends a fixed batch of packets through a Transport only while its readyState is
 * OPEN, and throws otherwise.
 */
package transport;

public final class PacketSender implements Runnable {
    public final Transport transport;
    public final io.socket.engineio.parser.Packet[] packets;

    public PacketSender(Transport transport,io.socket.engineio.parser.Packet[] packets){
        this.transport = transport;
        this.packets = packets;
    }

    @Override
    public final void run() {
        Transport transport = this.transport;
        if (transport.readyState == Transport.ReadyState.OPEN) {
            try {
                transport.send(packets);
            } catch (io.socket.utf8.UTF8Exception e) {
                // run cannot throw checked exceptions, so an encoding failure is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            return;
        }
        throw new RuntimeException("Transport not open");
    }
}
