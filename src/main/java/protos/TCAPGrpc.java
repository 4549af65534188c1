/*
 * Defines the client and server bindings for a gRPC service named protos.TCAP, which has four
 * unary calls. They fetch a Cert from an Empty request, turn a TCertCreateSetReq into a
 * TCertCreateSetResp, and answer two revoke requests with a CAStatus. Static MethodDescriptors fix
 * each call's full name and marshallers. Three stub classes send requests over a Channel in
 * callback, blocking or future style. On the server side, a TCAPImplBase subclass overrides the
 * handlers, and bindService wraps each one in a MethodHandlers whose integer id invoke uses to
 * cast the request and reach the right method.
 */
package protos;

/**
 * <pre>
 *    CreateCertificateSet
 *    Creates TCerts given TCertCreateSetReq
 *    read: CACertificate 
 *    Ask CA to send CA public certificate
 *    input: Empty
 *    output: Cert object
 *</pre>
 */
public class TCAPGrpc {

    /**
     * Private, so the class cannot be instantiated from outside and serves only as a holder of
     * static members, factories and nested types.
     */
    private TCAPGrpc() {
    }

    /**
     * Service prefix of every full name below. ServiceDescriptor compares each descriptor's
     * service part with this value, so the protos.TCAP literals in the descriptors must stay equal
     * to it.
     */
    public static final String SERVICE_NAME = "protos.TCAP";

    // Static method descriptors that strictly reflect the proto.
    public static final io.grpc.MethodDescriptor<protos.Ca.Empty,
        protos.Ca.Cert> METHOD_READ_CACERTIFICATE =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAP", "ReadCACertificate"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.Empty.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.Cert.getDefaultInstance()));
    /**
     * The full name comes out as protos.TCAP/CreateCertificateSet, and both peers must agree on
     * this exact string. The request and response marshallers use the default instances' parsers,
     * so a TCertCreateSetReq goes out and a TCertCreateSetResp is decoded on return.
     */
    public static final io.grpc.MethodDescriptor<protos.Ca.TCertCreateSetReq,
        protos.Ca.TCertCreateSetResp> METHOD_CREATE_CERTIFICATE_SET =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAP", "CreateCertificateSet"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertCreateSetReq.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertCreateSetResp.getDefaultInstance()));
    /**
     * Same request and reply types as TCAAGrpc's revoke call, but the full name
     * protos.TCAP/RevokeCertificate differs. A server therefore routes it only to a bound TCAP
     * service, not to a TCAA one.
     */
    public static final io.grpc.MethodDescriptor<protos.Ca.TCertRevokeReq,
        protos.Ca.CAStatus> METHOD_REVOKE_CERTIFICATE =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAP", "RevokeCertificate"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertRevokeReq.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.CAStatus.getDefaultInstance()));
    /**
     * Gives protos.TCAP/RevokeCertificateSet, which reuses the CAStatus reply marshaller type of
     * the call above.
     */
    public static final io.grpc.MethodDescriptor<protos.Ca.TCertRevokeSetReq,
        protos.Ca.CAStatus> METHOD_REVOKE_CERTIFICATE_SET =
            io.grpc.MethodDescriptor.create(
                io.grpc.MethodDescriptor.MethodType.UNARY,
                io.grpc.MethodDescriptor.generateFullMethodName(
                    "protos.TCAP", "RevokeCertificateSet"),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.TCertRevokeSetReq.getDefaultInstance()),
                io.grpc.protobuf.ProtoUtils.marshaller(protos.Ca.CAStatus.getDefaultInstance()));

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static TCAPStub newStub(io.grpc.Channel channel) {
        // Calls on this stub return immediately and deliver results or errors to the
        // StreamObserver supplied with each call. The channel must remain open while calls run.
        return new TCAPStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static TCAPBlockingStub newBlockingStub(
        io.grpc.Channel channel) {
        // Each call blocks the calling thread until the reply arrives. A non-OK status is thrown
        // as a StatusRuntimeException rather than returned.
        return new TCAPBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
     */
    public static TCAPFutureStub newFutureStub(
        io.grpc.Channel channel) {
        // Each call returns a ListenableFuture immediately, and that future completes with the
        // reply or fails with the call's status.
        return new TCAPFutureStub(channel);
    }

    /**
     * <pre>
     *    CreateCertificateSet
     *    Creates TCerts given TCertCreateSetReq
     *    read: CACertificate 
     *    Ask CA to send CA public certificate
     *    input: Empty
     *    output: Cert object
     *</pre>
     */
    public static abstract class TCAPImplBase implements io.grpc.BindableService {

        /**
         * Without an override, a ReadCACertificate call gets an UNIMPLEMENTED status on
         * responseObserver. An overriding method must end the call by sending a Cert and
         * completing, or by calling onError.
         */
        public void readCACertificate(protos.Ca.Empty request,
                                      io.grpc.stub.StreamObserver<protos.Ca.Cert> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_READ_CACERTIFICATE, responseObserver);
        }

        /**
         * Likewise answers UNIMPLEMENTED until a subclass supplies the handler that builds the
         * TCertCreateSetResp.
         */
        public void createCertificateSet(protos.Ca.TCertCreateSetReq request,
                                         io.grpc.stub.StreamObserver<protos.Ca.TCertCreateSetResp> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_CREATE_CERTIFICATE_SET, responseObserver);
        }

        /**
         * The two revoke handlers behave the same way by default and must be overridden
         * separately.
         */
        public void revokeCertificate(protos.Ca.TCertRevokeReq request,
                                      io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE, responseObserver);
        }

        public void revokeCertificateSet(protos.Ca.TCertRevokeSetReq request,
                                         io.grpc.stub.StreamObserver<protos.Ca.CAStatus> responseObserver) {
            io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE_SET, responseObserver);
        }

        @java.lang.Override
        public io.grpc.ServerServiceDefinition bindService() {
            // Pairs each of the four descriptors with a unary handler. Each MethodHandlers
            // receives this object and the id that invoke's switch maps to the matching method, so
            // METHODID_READ_CACERTIFICATE must go with METHOD_READ_CACERTIFICATE and so on. A
            // wrong pairing surfaces as a ClassCastException when a request arrives. A descriptor
            // method left unregistered, or an extra one added, makes build throw.
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            METHOD_READ_CACERTIFICATE,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            protos.Ca.Empty,
                                            protos.Ca.Cert>(
                                            this, METHODID_READ_CACERTIFICATE)))
                    .addMethod(
                            METHOD_CREATE_CERTIFICATE_SET,
                            io.grpc.stub.ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            protos.Ca.TCertCreateSetReq,
                                            protos.Ca.TCertCreateSetResp>(
                                            this, METHODID_CREATE_CERTIFICATE_SET)))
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
                    .build();
        }
    }

    /**
     * <pre>
     *    CreateCertificateSet
     *    Creates TCerts given TCertCreateSetReq
     *    read: CACertificate 
     *    Ask CA to send CA public certificate
     *    input: Empty
     *    output: Cert object
     *</pre>
     */
    public static final class TCAPStub extends io.grpc.stub.AbstractStub<TCAPStub> {
        /**
         * Private constructors, so stubs come only from the factory methods or from build.
         */
        private TCAPStub(io.grpc.Channel channel) {
            super(channel);
        }

        private TCAPStub(io.grpc.Channel channel,
                         io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Used by AbstractStub when a caller derives a stub with other options, for example
         * withDeadlineAfter. It returns a new TCAPStub sharing the same channel and leaves this
         * one unchanged.
         */
        @java.lang.Override
        protected TCAPStub build(io.grpc.Channel channel,
                                 io.grpc.CallOptions callOptions) {
            return new TCAPStub(channel, callOptions);
        }

        /**
         * Starts a fresh call with the current CallOptions for every invocation, sends the
         * request, and returns before the Cert arrives; responseObserver receives it, possibly on
         * another thread.
         */
        public void readCACertificate(protos.Ca.Empty request,
                                      io.grpc.stub.StreamObserver<protos.Ca.Cert> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request, responseObserver);
        }

        /**
         * Same asynchronous pattern. The TCertCreateSetResp or the failure status reaches
         * responseObserver once the server replies.
         */
        public void createCertificateSet(protos.Ca.TCertCreateSetReq request,
                                         io.grpc.stub.StreamObserver<protos.Ca.TCertCreateSetResp> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(METHOD_CREATE_CERTIFICATE_SET, getCallOptions()), request, responseObserver);
        }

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
    }

    /**
     * <pre>
     *    CreateCertificateSet
     *    Creates TCerts given TCertCreateSetReq
     *    read: CACertificate 
     *    Ask CA to send CA public certificate
     *    input: Empty
     *    output: Cert object
     *</pre>
     */
    public static final class TCAPBlockingStub extends io.grpc.stub.AbstractStub<TCAPBlockingStub> {
        private TCAPBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private TCAPBlockingStub(io.grpc.Channel channel,
                                 io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected TCAPBlockingStub build(io.grpc.Channel channel,
                                         io.grpc.CallOptions callOptions) {
            return new TCAPBlockingStub(channel, callOptions);
        }

        /**
         * Waits for the server's Cert. A deadline set on the stub's CallOptions limits the wait
         * and ends it with a DEADLINE_EXCEEDED exception.
         */
        public protos.Ca.Cert readCACertificate(protos.Ca.Empty request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_READ_CACERTIFICATE, getCallOptions(), request);
        }

        /**
         * Returns the decoded TCertCreateSetResp, or throws StatusRuntimeException if the call
         * fails.
         */
        public protos.Ca.TCertCreateSetResp createCertificateSet(protos.Ca.TCertCreateSetReq request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_CREATE_CERTIFICATE_SET, getCallOptions(), request);
        }

        public protos.Ca.CAStatus revokeCertificate(protos.Ca.TCertRevokeReq request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_REVOKE_CERTIFICATE, getCallOptions(), request);
        }

        public protos.Ca.CAStatus revokeCertificateSet(protos.Ca.TCertRevokeSetReq request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), METHOD_REVOKE_CERTIFICATE_SET, getCallOptions(), request);
        }
    }

    /**
     * <pre>
     *    CreateCertificateSet
     *    Creates TCerts given TCertCreateSetReq
     *    read: CACertificate 
     *    Ask CA to send CA public certificate
     *    input: Empty
     *    output: Cert object
     *</pre>
     */
    public static final class TCAPFutureStub extends io.grpc.stub.AbstractStub<TCAPFutureStub> {
        private TCAPFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private TCAPFutureStub(io.grpc.Channel channel,
                               io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        protected TCAPFutureStub build(io.grpc.Channel channel,
                                       io.grpc.CallOptions callOptions) {
            return new TCAPFutureStub(channel, callOptions);
        }

        /**
         * The future yields the Cert, and cancelling the future cancels the underlying call.
         */
        public com.google.common.util.concurrent.ListenableFuture<protos.Ca.Cert> readCACertificate(
                protos.Ca.Empty request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request);
        }

        /**
         * Same future-based flow, resolving to a TCertCreateSetResp.
         */
        public com.google.common.util.concurrent.ListenableFuture<protos.Ca.TCertCreateSetResp> createCertificateSet(
                protos.Ca.TCertCreateSetReq request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(METHOD_CREATE_CERTIFICATE_SET, getCallOptions()), request);
        }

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
    }

    /**
     * Route keys private to this class. Their values differ from TCAAGrpc's constants of the same
     * names, for example revoke is 2 here and 0 there, which is harmless because each class
     * switches only on its own ids. The four values must stay distinct.
     */
    private static final int METHODID_READ_CACERTIFICATE = 0;
    private static final int METHODID_CREATE_CERTIFICATE_SET = 1;
    private static final int METHODID_REVOKE_CERTIFICATE = 2;
    private static final int METHODID_REVOKE_CERTIFICATE_SET = 3;

    /**
     * A single adapter type covers all four methods. It implements every handler interface, but
     * only the unary invoke dispatches, since bindService registers everything through
     * asyncUnaryCall.
     */
    private static class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * Set once in the constructor: the implementation to call and the id that selects its
         * method.
         */
        private final TCAPImplBase serviceImpl;
        private final int methodId;

        public MethodHandlers(TCAPImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // Dispatches on the id. For example, METHODID_CREATE_CERTIFICATE_SET, value 1, casts
            // the request to TCertCreateSetReq and the observer to
            // StreamObserver<TCertCreateSetResp> before calling createCertificateSet. The casts
            // are unchecked, so they rely on bindService pairing ids and descriptors correctly.
            switch (methodId) {
                case METHODID_READ_CACERTIFICATE:
                    serviceImpl.readCACertificate((protos.Ca.Empty) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.Cert>) responseObserver);
                    break;
                case METHODID_CREATE_CERTIFICATE_SET:
                    serviceImpl.createCertificateSet((protos.Ca.TCertCreateSetReq) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.TCertCreateSetResp>) responseObserver);
                    break;
                case METHODID_REVOKE_CERTIFICATE:
                    serviceImpl.revokeCertificate((protos.Ca.TCertRevokeReq) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.CAStatus>) responseObserver);
                    break;
                case METHODID_REVOKE_CERTIFICATE_SET:
                    serviceImpl.revokeCertificateSet((protos.Ca.TCertRevokeSetReq) request,
                            (io.grpc.stub.StreamObserver<protos.Ca.CAStatus>) responseObserver);
                    break;
                default:
                    // Only an id outside 0 to 3 lands here, and bindService never constructs one.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // No case exists, so any id throws; the service has only unary calls, which go through
            // the two-argument invoke.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Creates a new ServiceDescriptor per call that names SERVICE_NAME and all four descriptors.
     * bindService hands it to the builder, which then requires exactly these methods to be
     * registered.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        return new io.grpc.ServiceDescriptor(SERVICE_NAME,
                METHOD_READ_CACERTIFICATE,
                METHOD_CREATE_CERTIFICATE_SET,
                METHOD_REVOKE_CERTIFICATE,
                METHOD_REVOKE_CERTIFICATE_SET);
    }

}
