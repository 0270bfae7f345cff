// Stand-in for the game class net.minecraft.network.FriendlyByteBuf: a heap buffer with the game's var-int and string encoding.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
	public FriendlyByteBuf() {
		super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
	}

	/** Seven bits a byte, low bits first; the high bit says another byte follows. */
	public static void writeVarInt(ByteBuf buffer, int value) {
		while ((value & ~0x7F) != 0) {
			buffer.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
	}

	public static int readVarInt(ByteBuf buffer) {
		int value = 0;
		for (int shift = 0;; shift += 7) {
			if (shift >= 35)
				throw new IllegalStateException("VarInt too big");
			byte b = buffer.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	public static void writeUtf(ByteBuf buffer, String value) {
		// Unlike the game, no length limit is checked on either side.
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}

	public static String readUtf(ByteBuf buffer) {
		byte[] bytes = new byte[readVarInt(buffer)];
		buffer.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public FriendlyByteBuf writeVarInt(int value) {
		writeVarInt(this, value);
		return this;
	}

	public int readVarInt() {
		return readVarInt(this);
	}
}
