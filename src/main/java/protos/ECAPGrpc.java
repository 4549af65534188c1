/*
 * Defines the client and server plumbing for a gRPC service named "protos.ECAP" with five unary
 * calls: reading the CA certificate, creating a certificate pair, reading a pair, reading a
 * certificate by hash, and revoking a pair. The static method descriptors are shared by both sides
 * and carry the full method name and the protobuf marshallers for each call. A client builds an
 * async, blocking or future stub over a Channel, and each stub method opens a call from one
 * descriptor using that stub's call options. A server subclasses ECAPImplBase and overrides the
 * calls it supports. bindService then registers one MethodHandlers per descriptor, each tagged
 * with an integer id, and the handler's invoke switches on that id to reach the overridden method.
 */
package protos;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holds only static members and nested types, so it serves as a namespace and never needs an
 * instance.
 */
public class ECAPGrpc {

  /**
   * The private constructor stops instantiation, because every member is reached statically.
   */
  private ECAPGrpc() {}

  /**
   * The descriptors below repeat this string literally in generateFullMethodName, so each full
   * method name reads like "protos.ECAP/ReadCACertificate". Changing one without the others would
   * leave getServiceDescriptor listing methods whose names no longer start with this service name.
   */
  public static final String SERVICE_NAME = "protos.ECAP";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<Ca.Empty,
      Ca.Cert> METHOD_READ_CACERTIFICATE =
      io.grpc.MethodDescriptor.<Ca.Empty, Ca.Cert>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ECAP", "ReadCACertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Empty.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Cert.getDefaultInstance()));
  /**
   * Declares the pair-creation call: one ECertCreateReq in and one ECertCreateResp out. The
   * marshallers built from each message's default instance serialize the outgoing message and
   * parse the incoming bytes into that type.
   */
  public static final io.grpc.MethodDescriptor<Ca.ECertCreateReq,
      Ca.ECertCreateResp> METHOD_CREATE_CERTIFICATE_PAIR =
      io.grpc.MethodDescriptor.<Ca.ECertCreateReq, Ca.ECertCreateResp>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ECAP", "CreateCertificatePair"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ECertCreateReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ECertCreateResp.getDefaultInstance()));
  /**
   * Declares the pair-read call: one ECertReadReq in and one CertPair out, with the same
   * default-instance marshalling.
   */
  public static final io.grpc.MethodDescriptor<Ca.ECertReadReq,
      Ca.CertPair> METHOD_READ_CERTIFICATE_PAIR =
      io.grpc.MethodDescriptor.<Ca.ECertReadReq, Ca.CertPair>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ECAP", "ReadCertificatePair"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ECertReadReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.CertPair.getDefaultInstance()));
  /**
   * Declares the lookup call: one Hash in and one Cert out. It shares its response type with
   * METHOD_READ_CACERTIFICATE but has a distinct full name, so the server routes the two
   * separately.
   */
  public static final io.grpc.MethodDescriptor<Ca.Hash,
      Ca.Cert> METHOD_READ_CERTIFICATE_BY_HASH =
      io.grpc.MethodDescriptor.<Ca.Hash, Ca.Cert>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ECAP", "ReadCertificateByHash"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Hash.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Cert.getDefaultInstance()));
  /**
   * Declares the revocation call: one ECertRevokeReq in and one CAStatus out.
   */
  public static final io.grpc.MethodDescriptor<Ca.ECertRevokeReq,
      Ca.CAStatus> METHOD_REVOKE_CERTIFICATE_PAIR =
      io.grpc.MethodDescriptor.<Ca.ECertRevokeReq, Ca.CAStatus>create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.ECAP", "RevokeCertificatePair"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.ECertRevokeReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.CAStatus.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ECAPStub newStub(io.grpc.Channel channel) {
    // Returns a stub with default call options. AbstractStub methods such as withDeadline return a
    // fresh copy through build, leaving this instance unchanged.
    return new ECAPStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ECAPBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each call on this stub holds the calling thread until a response or error arrives.
    return new ECAPBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static ECAPFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each call on this stub returns at once with a future that completes when the response
    // arrives.
    return new ECAPFutureStub(channel);
  }

  /**
   * Base class for server implementations; every method answers "unimplemented" unless overridden.
   */
  public static abstract class ECAPImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * Reads the CA certificate
     * </pre>
     */
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      // Unless overridden, this answers the client with an UNIMPLEMENTED status instead of a
      // certificate, and the request is ignored.
      asyncUnimplementedUnaryCall(METHOD_READ_CACERTIFICATE, responseObserver);
    }

    /**
     * <pre>
     * Creates a certificate pair
     * </pre>
     */
    public void createCertificatePair(Ca.ECertCreateReq request,
        io.grpc.stub.StreamObserver<Ca.ECertCreateResp> responseObserver) {
      // Same default as above: a subclass must override this for pair creation to do anything.
      asyncUnimplementedUnaryCall(METHOD_CREATE_CERTIFICATE_PAIR, responseObserver);
    }

    /**
     * <pre>
     * Reads a certificate pair requested by the client
     * </pre>
     */
    public void readCertificatePair(Ca.ECertReadReq request,
        io.grpc.stub.StreamObserver<Ca.CertPair> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(METHOD_READ_CERTIFICATE_PAIR, responseObserver);
    }

    /**
     * <pre>
     * Reads a certificate by its hash
     * </pre>
     */
    public void readCertificateByHash(Ca.Hash request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(METHOD_READ_CERTIFICATE_BY_HASH, responseObserver);
    }

    /**
     * <pre>
     * Revokes a certificate pair
     * </pre>
     */
    public void revokeCertificatePair(Ca.ECertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> responseObserver) {
      // Defaults to UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE_PAIR, responseObserver);
    }

    /**
     * Registers each of the five descriptors with a handler bound to this instance. The id given
     * to each MethodHandlers must match its descriptor, because invoke casts the request by id;
     * pairing the read-by-hash descriptor with the create-pair id, for example, would cast a Hash
     * to ECertCreateReq and fail.
     */
    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // Builds on getServiceDescriptor, so the descriptors added here must be the same set it
      // lists, or the builder's method check rejects the definition.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_READ_CACERTIFICATE,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.Empty,
                Ca.Cert>(
                  this, METHODID_READ_CACERTIFICATE)))
          .addMethod(
            METHOD_CREATE_CERTIFICATE_PAIR,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.ECertCreateReq,
                Ca.ECertCreateResp>(
                  this, METHODID_CREATE_CERTIFICATE_PAIR)))
          .addMethod(
            METHOD_READ_CERTIFICATE_PAIR,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.ECertReadReq,
                Ca.CertPair>(
                  this, METHODID_READ_CERTIFICATE_PAIR)))
          .addMethod(
            METHOD_READ_CERTIFICATE_BY_HASH,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.Hash,
                Ca.Cert>(
                  this, METHODID_READ_CERTIFICATE_BY_HASH)))
          .addMethod(
            METHOD_REVOKE_CERTIFICATE_PAIR,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.ECertRevokeReq,
                Ca.CAStatus>(
                  this, METHODID_REVOKE_CERTIFICATE_PAIR)))
          .build();
    }
  }

  /**
   * Async client stub.
   */
  public static final class ECAPStub extends io.grpc.stub.AbstractStub<ECAPStub> {
    /**
     * Used only by newStub, so a new stub starts with default call options.
     */
    private ECAPStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry modified call options onto a new stub.
     */
    private ECAPStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever an option changes, which keeps stub copies of this same
     * concrete type.
     */
    @java.lang.Override
    protected ECAPStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ECAPStub(channel, callOptions);
    }

    /**
     * <pre>
     * Reads the CA certificate
     * </pre>
     */
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      // Starts the call and returns immediately. The response or error is delivered later to
      // responseObserver, on a thread chosen by the channel.
      asyncUnaryCall(
          getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Creates a certificate pair
     * </pre>
     */
    public void createCertificatePair(Ca.ECertCreateReq request,
        io.grpc.stub.StreamObserver<Ca.ECertCreateResp> responseObserver) {
      // A new ClientCall is created on every invocation, so each request carries the stub's
      // current options, such as a deadline.
      asyncUnaryCall(
          getChannel().newCall(METHOD_CREATE_CERTIFICATE_PAIR, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Reads a certificate pair requested by the client
     * </pre>
     */
    public void readCertificatePair(Ca.ECertReadReq request,
        io.grpc.stub.StreamObserver<Ca.CertPair> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_READ_CERTIFICATE_PAIR, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Reads a certificate by its hash
     * </pre>
     */
    public void readCertificateByHash(Ca.Hash request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_READ_CERTIFICATE_BY_HASH, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Revokes a certificate pair
     * </pre>
     */
    public void revokeCertificatePair(Ca.ECertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE_PAIR, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub.
   */
  public static final class ECAPBlockingStub extends io.grpc.stub.AbstractStub<ECAPBlockingStub> {
    private ECAPBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ECAPBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ECAPBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ECAPBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Reads the CA certificate
     * </pre>
     */
    public Ca.Cert readCACertificate(Ca.Empty request) {
      // Waits for the single response and returns it. A failed call is thrown as a
      // StatusRuntimeException instead of being returned.
      return blockingUnaryCall(
          getChannel(), METHOD_READ_CACERTIFICATE, getCallOptions(), request);
    }

    /**
     * <pre>
     * Creates a certificate pair
     * </pre>
     */
    public Ca.ECertCreateResp createCertificatePair(Ca.ECertCreateReq request) {
      // Same blocking pattern, returning the ECertCreateResp directly.
      return blockingUnaryCall(
          getChannel(), METHOD_CREATE_CERTIFICATE_PAIR, getCallOptions(), request);
    }

    /**
     * <pre>
     * Reads a certificate pair requested by the client
     * </pre>
     */
    public Ca.CertPair readCertificatePair(Ca.ECertReadReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_READ_CERTIFICATE_PAIR, getCallOptions(), request);
    }

    /**
     * <pre>
     * Reads a certificate by its hash
     * </pre>
     */
    public Ca.Cert readCertificateByHash(Ca.Hash request) {
      return blockingUnaryCall(
          getChannel(), METHOD_READ_CERTIFICATE_BY_HASH, getCallOptions(), request);
    }

    /**
     * <pre>
     * Revokes a certificate pair
     * </pre>
     */
    public Ca.CAStatus revokeCertificatePair(Ca.ECertRevokeReq request) {
      // The CAStatus returned here is whatever the server sent, so the caller must inspect it to
      // learn the revocation outcome.
      return blockingUnaryCall(
          getChannel(), METHOD_REVOKE_CERTIFICATE_PAIR, getCallOptions(), request);
    }
  }

  /**
   * ListenableFuture-style client stub.
   */
  public static final class ECAPFutureStub extends io.grpc.stub.AbstractStub<ECAPFutureStub> {
    private ECAPFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private ECAPFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ECAPFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ECAPFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Reads the CA certificate
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.Cert> readCACertificate(
        Ca.Empty request) {
      // Returns a ListenableFuture that completes with the certificate or fails with the call's
      // status. Cancelling the future cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request);
    }

    /**
     * <pre>
     * Creates a certificate pair
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.ECertCreateResp> createCertificatePair(
        Ca.ECertCreateReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CREATE_CERTIFICATE_PAIR, getCallOptions()), request);
    }

    /**
     * <pre>
     * Reads a certificate pair requested by the client
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.CertPair> readCertificatePair(
        Ca.ECertReadReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_READ_CERTIFICATE_PAIR, getCallOptions()), request);
    }

    /**
     * <pre>
     * Reads a certificate by its hash
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.Cert> readCertificateByHash(
        Ca.Hash request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_READ_CERTIFICATE_BY_HASH, getCallOptions()), request);
    }

    /**
     * <pre>
     * Revokes a certificate pair
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.CAStatus> revokeCertificatePair(
        Ca.ECertRevokeReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE_PAIR, getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 4 are used only inside this class to route server calls in MethodHandlers.invoke.
   * They must stay distinct, and each must match one case there.
   */
  private static final int METHODID_READ_CACERTIFICATE = 0;
  private static final int METHODID_CREATE_CERTIFICATE_PAIR = 1;
  private static final int METHODID_READ_CERTIFICATE_PAIR = 2;
  private static final int METHODID_READ_CERTIFICATE_BY_HASH = 3;
  private static final int METHODID_REVOKE_CERTIFICATE_PAIR = 4;

  /**
   * Implements all four server handler shapes so that one class could serve any call type, though
   * this service registers it only as a unary handler.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service instance whose overridden methods receive each dispatched call.
     */
    private final ECAPImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed at construction, which selects the branch taken in
     * invoke.
     */
    private final int methodId;

    public MethodHandlers(ECAPImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch path: switches on methodId and forwards to the matching service method. The
     * unchecked casts hold because bindService pairs each id with a descriptor whose request and
     * response types match that branch.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_READ_CACERTIFICATE:
          serviceImpl.readCACertificate((Ca.Empty) request,
              (io.grpc.stub.StreamObserver<Ca.Cert>) responseObserver);
          break;
        case METHODID_CREATE_CERTIFICATE_PAIR:
          serviceImpl.createCertificatePair((Ca.ECertCreateReq) request,
              (io.grpc.stub.StreamObserver<Ca.ECertCreateResp>) responseObserver);
          break;
        case METHODID_READ_CERTIFICATE_PAIR:
          serviceImpl.readCertificatePair((Ca.ECertReadReq) request,
              (io.grpc.stub.StreamObserver<Ca.CertPair>) responseObserver);
          break;
        case METHODID_READ_CERTIFICATE_BY_HASH:
          serviceImpl.readCertificateByHash((Ca.Hash) request,
              (io.grpc.stub.StreamObserver<Ca.Cert>) responseObserver);
          break;
        case METHODID_REVOKE_CERTIFICATE_PAIR:
          serviceImpl.revokeCertificatePair((Ca.ECertRevokeReq) request,
              (io.grpc.stub.StreamObserver<Ca.CAStatus>) responseObserver);
          break;
        default:
          // Reached only for an id outside 0 to 4, which bindService never supplies.
          throw new AssertionError();
      }
    }

    /**
     * Streaming dispatch path. Because the service has no streaming calls, there are no cases and
     * every call here throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          // Unreachable as long as bindService registers handlers only through asyncUnaryCall.
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call, naming SERVICE_NAME and the five method descriptors.
   * bindService uses this as the base of its service definition.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_READ_CACERTIFICATE,
        METHOD_CREATE_CERTIFICATE_PAIR,
        METHOD_READ_CERTIFICATE_PAIR,
        METHOD_READ_CERTIFICATE_BY_HASH,
        METHOD_REVOKE_CERTIFICATE_PAIR);
  }

}
