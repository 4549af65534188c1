/*
 * Defines the client and server bindings for a gRPC service named protos.TCAA, which has three
 * unary calls that each take a request message from protos.Ca and answer with a CAStatus. Each
 * call is described once by a static MethodDescriptor. The three stub classes wrap a Channel and
 * send requests through those descriptors in callback, blocking or future style. On the server
 * side, a subclass of TCAAImplBase overrides the handlers, and bindService pairs each descriptor
 * with a MethodHandlers object that holds an integer id. MethodHandlers.invoke then switches on
 * that id to cast the request and call the matching handler.
 */
package protos;

/**
 * <pre>
 *    RevokeCertificate
 *    Revoke certificate given TCertRevokeReq object 
 *    input: TCertRevokeReq object 
 *</pre>
 */
public class TCAAGrpc {

    private TCAAGrpc() {
    }

    /**
     * Service part of every full method name. getServiceDescriptor passes it to ServiceDescriptor,
     * so it must stay equal to the protos.TCAA literal written into each descriptor, or
     * ServiceDescriptor rejects the method list.
     */
    public static final String SERVICE_NAME = "protos.TCAA";

    // Static method descriptors that strictly reflect the proto.
    public static final io.grpc.MethodDescriptor<protos.Ca.TCertRevokeReq,
        protos.Ca.CAStatus> METHOD_REVOKE_CERTIFICATE =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAA", "RevokeCertificate"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertRevokeReq.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.CAStatus.getDefaultInstance()));
    /**
     * The full name is the service, a slash and the method, here protos.TCAA/RevokeCertificateSet.
     * Client and server match calls on that string, so renaming either part breaks calls with
     * peers that use the old name. Each marshaller uses the default instance's parser to turn wire
     * bytes back into a TCertRevokeSetReq or a CAStatus.
     */
    public static final io.grpc.MethodDescriptor<protos.Ca.TCertRevokeSetReq,
        protos.Ca.CAStatus> METHOD_REVOKE_CERTIFICATE_SET =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAA", "RevokeCertificateSet"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertRevokeSetReq.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.CAStatus.getDefaultInstance()));
    /**
     * Gives protos.TCAA/PublishCRL with a TCertCRLReq request; the reply is the same CAStatus type
     * the two revoke calls use.
     */
    public static final io.grpc.MethodDescriptor<protos.Ca.TCertCRLReq,
        protos.Ca.CAStatus> METHOD_PUBLISH_CRL =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAA", "PublishCRL"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertCRLReq.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.CAStatus.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static TCAAStub newStub(io.grpc.Channel channel) {
        // Calls on this stub return at once and report the CAStatus or the failure through the
        // StreamObserver given to each call. The stub only holds the channel, which must stay open
        // while calls run.
        return new TCAAStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static TCAABlockingStub newBlockingStub(
        io.grpc.Channel channel) {
        // Each call waits on the calling thread and returns the CAStatus; a failed call surfaces
        // as a StatusRuntimeException instead of a return value.
        return new TCAABlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static TCAAFutureStub newFutureStub(
        io.grpc.Channel channel) {
        // Each call returns a ListenableFuture at once, which later completes with the CAStatus or
        // fails with the call's error status.
        return new TCAAFutureStub(channel);
    }

    /**
     * <pre>
     *    RevokeCertificate
     *    Revoke certificate given TCertRevokeReq object 
     *    input: TCertRevokeReq object 
     *</pre>
     */
    public static abstract class TCAAImplBase implements io.grpc.BindableService {

        /**
         * The default handler answers with an UNIMPLEMENTED status through responseObserver, so a
         * subclass must override it for the call to succeed. An override must finish with onNext
         * then onCompleted, or with onError.
         */
        public void revokeCertificate(protos.Ca.TCertRevokeReq request,
                                      io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE, responseObserver);
        }

        public void revokeCertificateSet(protos.Ca.TCertRevokeSetReq request,
                                         io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE_SET, responseObserver);
        }

        public void publishCRL(protos.Ca.TCertCRLReq request,
                               io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_PUBLISH_CRL, responseObserver);
        }

        @java.lang.Override
        public io.grpc.ServerServiceDefinition bindService() {
            // Registers each descriptor with a unary handler whose MethodHandlers carries this
            // instance and the id that invoke maps back to the overridden method. The id must
            // match the descriptor's request type, for example METHODID_PUBLISH_CRL with
            // METHOD_PUBLISH_CRL, or invoke casts the request to the wrong class. Leaving out a
            // descriptor method, or adding one it lacks, makes build throw.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_REVOKE_CERTIFICATE,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            protos.Ca.TCertRevokeReq,
                                            protos.Ca.CAStatus>(
                                            this, METHODID_REVOKE_CERTIFICATE)))
                    .addMethod(
                            METHOD_REVOKE_CERTIFICATE_SET,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            protos.Ca.TCertRevokeSetReq,
                                            protos.Ca.CAStatus>(
                                            this, METHODID_REVOKE_CERTIFICATE_SET)))
                    .addMethod(
                            METHOD_PUBLISH_CRL,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            protos.Ca.TCertCRLReq,
                                            protos.Ca.CAStatus>(
                                            this, METHODID_PUBLISH_CRL)))
                    .build();
        }
    }

    /**
     * <pre>
     *    RevokeCertificate
     *    Revoke certificate given TCertRevokeReq object 
     *    input: TCertRevokeReq object 
     *</pre>
     */
    public static final class TCAAStub extends io.grpc.stub.AbstractStub<TCAAStub> {
        private TCAAStub(io.grpc.Channel channel) {
            super(channel);
        }

        private TCAAStub(io.grpc.Channel channel,
                         io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub's with-methods, such as withDeadline, call this to get a new stub on the
         * same channel with the changed CallOptions; the existing stub keeps its own options.
         */
        @java.lang.Override
        protected TCAAStub build(io.grpc.Channel channel,
                                 io.grpc.CallOptions callOptions) {
            return new TCAAStub(channel, callOptions);
        }

        /**
         * Each request opens a new call with the stub's current CallOptions, sends the single
         * message and returns without waiting; the reply arrives later on responseObserver,
         * possibly on another thread.
         */
        public void revokeCertificate(protos.Ca.TCertRevokeReq request,
                                      io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request, responseObserver);
        }

        public void revokeCertificateSet(protos.Ca.TCertRevokeSetReq request,
                                         io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_REVOKE_CERTIFICATE_SET, getCallOptions()), request, responseObserver);
        }

        public void publishCRL(protos.Ca.TCertCRLReq request,
                               io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_PUBLISH_CRL, getCallOptions()), request, responseObserver);
        }
    }

    /**
     * <pre>
     *    RevokeCertificate
     *    Revoke certificate given TCertRevokeReq object 
     *    input: TCertRevokeReq object 
     *</pre>
     */
    public static final class TCAABlockingStub extends io.grpc.stub.AbstractStub<TCAABlockingStub> {
        private TCAABlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private TCAABlockingStub(io.grpc.Channel channel,
                                 io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected TCAABlockingStub build(io.grpc.Channel channel,
                                         io.grpc.CallOptions callOptions) {
            return new TCAABlockingStub(channel, callOptions);
        }

        /**
         * Blocks until the server answers. Limits come from getCallOptions, so a stub made
         * withDeadline bounds how long this waits.
         */
        public protos.Ca.CAStatus revokeCertificate(protos.Ca.TCertRevokeReq request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_REVOKE_CERTIFICATE, getCallOptions(), request);
        }

        public protos.Ca.CAStatus revokeCertificateSet(protos.Ca.TCertRevokeSetReq request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_REVOKE_CERTIFICATE_SET, getCallOptions(), request);
        }

        public protos.Ca.CAStatus publishCRL(protos.Ca.TCertCRLReq request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_PUBLISH_CRL, getCallOptions(), request);
        }
    }

    /**
     * <pre>
     *    RevokeCertificate
     *    Revoke certificate given TCertRevokeReq object 
     *    input: TCertRevokeReq object 
     *</pre>
     */
    public static final class TCAAFutureStub extends io.grpc.stub.AbstractStub<TCAAFutureStub> {
        private TCAAFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private TCAAFutureStub(io.grpc.Channel channel,
                               io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected TCAAFutureStub build(io.grpc.Channel channel,
                                       io.grpc.CallOptions callOptions) {
            return new TCAAFutureStub(channel, callOptions);
        }

        /**
         * Cancelling the returned future also cancels the call on the channel.
         */
        public com.google.common.util.concurrent.ListenableFuture<protos.Ca.CAStatus> revokeCertificate(
                protos.Ca.TCertRevokeReq request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<protos.Ca.CAStatus> revokeCertificateSet(
                protos.Ca.TCertRevokeSetReq request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_REVOKE_CERTIFICATE_SET, getCallOptions()), request);
        }

        public com.google.common.util.concurrent.ListenableFuture<protos.Ca.CAStatus> publishCRL(
                protos.Ca.TCertCRLReq request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_PUBLISH_CRL, getCallOptions()), request);
        }
    }

    /**
     * Route keys used only inside this class. Each value is a case label in MethodHandlers.invoke,
     * so the three values must stay distinct.
     */
    private static final int METHODID_REVOKE_CERTIFICATE = 0;
    private static final int METHODID_REVOKE_CERTIFICATE_SET = 1;
    private static final int METHODID_PUBLISH_CRL = 2;

    /**
     * One adapter serves every method. It implements all four handler shapes, but only the unary
     * invoke has cases, because bindService registers each method with asyncUnaryCall.
     */
    private static class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final TCAAImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(TCAAImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Routes by id. For example, METHODID_REVOKE_CERTIFICATE_SET, value 1, casts the
            // request to TCertRevokeSetReq and calls revokeCertificateSet. The unchecked casts
            // hold only because bindService pairs each id with the descriptor of the matching
            // request type.
            switch (methodId) {
                case METHODID_REVOKE_CERTIFICATE:
                    serviceImpl.revokeCertificate((protos.Ca.TCertRevokeReq) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.CAStatus>) responseObserver);
                    break;
                case METHODID_REVOKE_CERTIFICATE_SET:
                    serviceImpl.revokeCertificateSet((protos.Ca.TCertRevokeSetReq) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.CAStatus>) responseObserver);
                    break;
                case METHODID_PUBLISH_CRL:
                    serviceImpl.publishCRL((protos.Ca.TCertCRLReq) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.CAStatus>) responseObserver);
                    break;
                default:
                    // Reached only with an id outside 0 to 2, and bindService creates no such id.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // The switch has no cases, so any id throws AssertionError; every call in this service
            // is unary and goes through the other invoke.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Builds a new ServiceDescriptor on each call, listing the three descriptors under
     * SERVICE_NAME; bindService uses it as the method list that the server definition must match
     * exactly.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        return new io.grpc.ServiceDescriptor(SERVICE_NAME,
                METHOD_REVOKE_CERTIFICATE,
                METHOD_REVOKE_CERTIFICATE_SET,
                METHOD_PUBLISH_CRL);
    }

}
