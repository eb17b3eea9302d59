// Stands for the Easemob IM SDK's MessageBody: the content of a chat message (text, file, ...).
package com.easemob.chat;

public abstract class MessageBody {
}
