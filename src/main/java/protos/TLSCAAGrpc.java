/*
 * Binds a single unary gRPC operation, "RevokeCertificate" on the service "protos.TLSCAA", for
 * both clients and servers. One method descriptor pairs the full method name with protobuf
 * marshallers built from the request and response default instances. Three client stubs use that
 * descriptor with their channel and call options: an async one that reports to an observer, a
 * blocking one and a future-returning one. On the server, bindService registers a MethodHandlers
 * object whose integer method id routes each incoming request back to the revokeCertificate
 * override of an ImplBase subclass.
 */
package protos;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public class TLSCAAGrpc {

  private TLSCAAGrpc() {}

  /**
   * Must stay equal to the service part passed to generateFullMethodName below, because
   * getServiceDescriptor groups the method descriptor under this name.
   */
  public static final String SERVICE_NAME = "protos.TLSCAA";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<Ca.TLSCertRevokeReq,
      Ca.CAStatus> METHOD_REVOKE_CERTIFICATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.TLSCAA", "RevokeCertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.TLSCertRevokeReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.CAStatus.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TLSCAAStub newStub(io.grpc.Channel channel) {
    return new TLSCAAStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TLSCAABlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new TLSCAABlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TLSCAAFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new TLSCAAFutureStub(channel);
  }

  public static abstract class TLSCAAImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public void revokeCertificate(Ca.TLSCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> responseObserver) {
      // Default body answers the caller with an UNIMPLEMENTED status, so a server subclass has to
      // override this method for the call to do any work.
      asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The handler is created with METHODID_REVOKE_CERTIFICATE, which is how
      // MethodHandlers.invoke later finds its way back to this object's override.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_REVOKE_CERTIFICATE,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.TLSCertRevokeReq,
                Ca.CAStatus>(
                  this, METHODID_REVOKE_CERTIFICATE)))
          .build();
    }
  }

  public static final class TLSCAAStub extends io.grpc.stub.AbstractStub<TLSCAAStub> {
    private TLSCAAStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TLSCAAStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a copy with changed call options is requested, for example
     * with a deadline, so the copy keeps this concrete stub type.
     */
    @java.lang.Override
    protected TLSCAAStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TLSCAAStub(channel, callOptions);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public void revokeCertificate(Ca.TLSCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> responseObserver) {
      // Returns at once; the observer later receives the response and completion, or an error
      // carrying the call's status.
      asyncUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request, responseObserver);
    }
  }

  public static final class TLSCAABlockingStub extends io.grpc.stub.AbstractStub<TLSCAABlockingStub> {
    private TLSCAABlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TLSCAABlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TLSCAABlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TLSCAABlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public Ca.CAStatus revokeCertificate(Ca.TLSCertRevokeReq request) {
      // Blocks the calling thread until the server answers; a failed call surfaces as a
      // StatusRuntimeException instead of a returned value.
      return blockingUnaryCall(
          getChannel(), METHOD_REVOKE_CERTIFICATE, getCallOptions(), request);
    }
  }

  public static final class TLSCAAFutureStub extends io.grpc.stub.AbstractStub<TLSCAAFutureStub> {
    private TLSCAAFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TLSCAAFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TLSCAAFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TLSCAAFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.CAStatus> revokeCertificate(
        Ca.TLSCertRevokeReq request) {
      // The returned future completes with the response, or fails with the call's status if the
      // server rejects the request.
      return futureUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request);
    }
  }

  /**
   * The only id passed in bindService; any id stored in a handler needs a matching case in invoke,
   * or the call ends in AssertionError.
   */
  private static final int METHODID_REVOKE_CERTIFICATE = 0;

  /**
   * Implements all four server call shapes so one class can back any kind of method, although only
   * the unary path is registered here.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final TLSCAAImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(TLSCAAImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_REVOKE_CERTIFICATE:
          serviceImpl.revokeCertificate((Ca.TLSCertRevokeReq) request,
              (io.grpc.stub.StreamObserver<Ca.CAStatus>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an id that has no case above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming method is registered, so this form of invoke always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call, listing the single method under SERVICE_NAME.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_REVOKE_CERTIFICATE);
  }

}
