// Stand-in for Easemob chat SDK: common type of a message's bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
