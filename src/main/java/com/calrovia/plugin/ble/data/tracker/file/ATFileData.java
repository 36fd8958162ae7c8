package com.calrovia.plugin.ble.data.tracker.file;

import com.calrovia.plugin.ble.data.tracker.ATDeviceData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A file transfer frame: the command, the state and the session id (2 bytes), then the body of
 * the command, all big-endian. Frames from the device are parsed; frames the app sends are built
 * from a command, with state Success.
 */
public class ATFileData extends ATDeviceData {

    private ATFileCmd fileCmd;
    private ATFileRespState state;
    private int sessionId;

    public ATFileData(byte[] data) {
        super(data);
    }

    public ATFileData(ATFileCmd fileCmd) {
        // No frame to parse. The command comes from fileCmd instead.
        super(null);
        this.fileCmd = fileCmd;
        this.cmd = fileCmd.getValue();
        this.state = ATFileRespState.Success;
    }

    @Override
    public void parse(byte[] data) {
        // 4 bytes is the header. A shorter frame leaves fileCmd and state null.
        if (data == null || data.length < 4) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        fileCmd = ATFileCmd.getFileCmd(cmd);
        state = ATFileRespState.fromValue(toUnsignedInt(buffer.get()));
        sessionId = toUnsignedInt(buffer.getShort());
        // Only the body is guarded; the length check above already covers the header.
        try {
            parseBody(buffer);
        } catch (RuntimeException e) {
            // A short body keeps what was read before it ran out.
            e.printStackTrace();
        }
    }

    /**
     * Overridden by frames with a body. Header-only frames read nothing.
     */
    void parseBody(ByteBuffer buffer) {
    }

    /**
     * The body after the header; empty for commands without one.
     */
    void encodeBody(ByteBuffer buffer) {
    }

    /**
     * The frame as sent to the device.
     */
    public byte[] encode() {
        // 512 bytes bounds one frame. A body that does not fit throws BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // A null state is sent as 0, the Success byte.
        buffer.put((byte) (state == null ? 0 : state.getValue()));
        // The cast keeps the low 16 bits of sessionId.
        buffer.putShort((short) sessionId);
        encodeBody(buffer);
        // Only the bytes written are returned, not the whole 512.
        byte[] frame = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, frame, 0, frame.length);
        return frame;
    }

    public ATFileCmd getFileCmd() {
        return fileCmd;
    }

    public void setFileCmd(ATFileCmd fileCmd) {
        this.fileCmd = fileCmd;
    }

    public ATFileRespState getState() {
        return state;
    }

    public void setState(ATFileRespState state) {
        this.state = state;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{fileCmd=" + fileCmd + ", state=" + state + ", sessionId=" + sessionId
                + '}';
    }
}
