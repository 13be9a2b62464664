package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class MessageLiteProto extends GeneratedMessageLite
      implements ProtobufMessage {
   private static final MessageLiteProto DEFAULT_INSTANCE;
   private static volatile ProtoParser PARSER;

   public static MessageLiteProto defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static MessageLiteProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final com.google.crypto.tink.shaded.protobuf.j a() {
      return t();
   }

   @Override
   public final GeneratedMessageLite b() {
      return o();
   }

   @Override
   public final Object m(GeneratedMessageLite.MethodToInvoke method) {
      switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new MessageLiteProto();
         case NEW_BUILDER:
            return new ProtobufMessageWrapper(defaultInstance());
         case BUILD_MESSAGE_INFO:
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            ProtoParser parser = PARSER;
            if (parser == null) {
               synchronized(MessageLiteProto.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static MessageLiteProto parseFrom(ProtoInput input, ProtoExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
      return (MessageLiteProto)v(DEFAULT_INSTANCE, extensionRegistry, input);
   }

   static {
      DEFAULT_INSTANCE = new MessageLiteProto();
      GeneratedMessageLite.registerDefaultInstance(MessageLiteProto.class, DEFAULT_INSTANCE);
   }
}
