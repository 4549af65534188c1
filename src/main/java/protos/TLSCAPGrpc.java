/*
 * Binds four unary gRPC operations on the service "protos.TLSCAP": read the CA certificate, create
 * a certificate, read a certificate, and revoke a certificate. Each operation has a method
 * descriptor that pairs its full name with protobuf marshallers for its request and response
 * messages. The three client stub types send any operation over their channel with their call
 * options, using either an observer callback, a blocking return or a future. On the server,
 * bindService registers one MethodHandlers object per operation, and each handler's integer id
 * selects which ImplBase method receives the decoded request. The ids, the bindService entries and
 * the cases in invoke must stay in step.
 */
package protos;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public class TLSCAPGrpc {

  private TLSCAPGrpc() {}

  /**
   * Must match the service part of every generateFullMethodName call below, because
   * getServiceDescriptor lists all four descriptors under this name.
   */
  public static final String SERVICE_NAME = "protos.TLSCAP";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<Ca.Empty,
      Ca.Cert> METHOD_READ_CACERTIFICATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.TLSCAP", "ReadCACertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Empty.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Cert.getDefaultInstance()));
  /**
   * Request and response use different messages; TLSCertCreateResp arrives as-is from the server's
   * response observer.
   */
  public static final io.grpc.MethodDescriptor<Ca.TLSCertCreateReq,
      Ca.TLSCertCreateResp> METHOD_CREATE_CERTIFICATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.TLSCAP", "CreateCertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.TLSCertCreateReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.TLSCertCreateResp.getDefaultInstance()));
  /**
   * Shares Ca.Cert as its response type with ReadCACertificate, so the two are told apart only by
   * method name and request type.
   */
  public static final io.grpc.MethodDescriptor<Ca.TLSCertReadReq,
      Ca.Cert> METHOD_READ_CERTIFICATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.TLSCAP", "ReadCertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.TLSCertReadReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.Cert.getDefaultInstance()));
  /**
   * Uses the same request and response messages as TLSCAA's RevokeCertificate, but its full name
   * starts with "protos.TLSCAP", so servers route the two separately.
   */
  public static final io.grpc.MethodDescriptor<Ca.TLSCertRevokeReq,
      Ca.CAStatus> METHOD_REVOKE_CERTIFICATE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              "protos.TLSCAP", "RevokeCertificate"),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.TLSCertRevokeReq.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(Ca.CAStatus.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TLSCAPStub newStub(io.grpc.Channel channel) {
    return new TLSCAPStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TLSCAPBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new TLSCAPBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TLSCAPFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new TLSCAPFutureStub(channel);
  }

  public static abstract class TLSCAPImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     *Query the TLS CA Cert
     * </pre>
     */
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      // Each default body in this class replies UNIMPLEMENTED; a subclass may override any subset,
      // and the operations it leaves alone still reject calls this way.
      asyncUnimplementedUnaryCall(METHOD_READ_CACERTIFICATE, responseObserver);
    }

    /**
     * <pre>
     *Create a TLS certificate.
     * </pre>
     */
    public void createCertificate(Ca.TLSCertCreateReq request,
        io.grpc.stub.StreamObserver<Ca.TLSCertCreateResp> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_CREATE_CERTIFICATE, responseObserver);
    }

    /**
     * <pre>
     *Read TLS Certificate.
     * </pre>
     */
    public void readCertificate(Ca.TLSCertReadReq request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_READ_CERTIFICATE, responseObserver);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public void revokeCertificate(Ca.TLSCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE, responseObserver);
    }

    @java.lang.Override public io.grpc.ServerServiceDefinition bindService() {
      // The order of addMethod calls does not matter, but each descriptor must be paired with the
      // id whose invoke case casts to its request type; for example, pairing
      // METHOD_READ_CERTIFICATE with id 1 would cast a TLSCertReadReq to TLSCertCreateReq and fail
      // with ClassCastException.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_READ_CACERTIFICATE,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.Empty,
                Ca.Cert>(
                  this, METHODID_READ_CACERTIFICATE)))
          .addMethod(
            METHOD_CREATE_CERTIFICATE,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.TLSCertCreateReq,
                Ca.TLSCertCreateResp>(
                  this, METHODID_CREATE_CERTIFICATE)))
          .addMethod(
            METHOD_READ_CERTIFICATE,
            asyncUnaryCall(
              new MethodHandlers<
                Ca.TLSCertReadReq,
                Ca.Cert>(
                  this, METHODID_READ_CERTIFICATE)))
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

  public static final class TLSCAPStub extends io.grpc.stub.AbstractStub<TLSCAPStub> {
    private TLSCAPStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TLSCAPStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when a copy with new call options is made, so the copy keeps the
     * concrete stub type.
     */
    @java.lang.Override
    protected TLSCAPStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TLSCAPStub(channel, callOptions);
    }

    /**
     * <pre>
     *Query the TLS CA Cert
     * </pre>
     */
    public void readCACertificate(Ca.Empty request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      // Each async method returns at once; the observer later receives the single response
      // followed by completion, or an error with the call's status.
      asyncUnaryCall(
          getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *Create a TLS certificate.
     * </pre>
     */
    public void createCertificate(Ca.TLSCertCreateReq request,
        io.grpc.stub.StreamObserver<Ca.TLSCertCreateResp> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_CREATE_CERTIFICATE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *Read TLS Certificate.
     * </pre>
     */
    public void readCertificate(Ca.TLSCertReadReq request,
        io.grpc.stub.StreamObserver<Ca.Cert> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_READ_CERTIFICATE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public void revokeCertificate(Ca.TLSCertRevokeReq request,
        io.grpc.stub.StreamObserver<Ca.CAStatus> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request, responseObserver);
    }
  }

  public static final class TLSCAPBlockingStub extends io.grpc.stub.AbstractStub<TLSCAPBlockingStub> {
    private TLSCAPBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TLSCAPBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when a copy with new call options is made, so the copy keeps the
     * concrete stub type.
     */
    @java.lang.Override
    protected TLSCAPBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TLSCAPBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *Query the TLS CA Cert
     * </pre>
     */
    public Ca.Cert readCACertificate(Ca.Empty request) {
      // Each blocking method holds the calling thread until the reply arrives; a failed call
      // throws StatusRuntimeException instead of returning.
      return blockingUnaryCall(
          getChannel(), METHOD_READ_CACERTIFICATE, getCallOptions(), request);
    }

    /**
     * <pre>
     *Create a TLS certificate.
     * </pre>
     */
    public Ca.TLSCertCreateResp createCertificate(Ca.TLSCertCreateReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_CREATE_CERTIFICATE, getCallOptions(), request);
    }

    /**
     * <pre>
     *Read TLS Certificate.
     * </pre>
     */
    public Ca.Cert readCertificate(Ca.TLSCertReadReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_READ_CERTIFICATE, getCallOptions(), request);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public Ca.CAStatus revokeCertificate(Ca.TLSCertRevokeReq request) {
      return blockingUnaryCall(
          getChannel(), METHOD_REVOKE_CERTIFICATE, getCallOptions(), request);
    }
  }

  public static final class TLSCAPFutureStub extends io.grpc.stub.AbstractStub<TLSCAPFutureStub> {
    private TLSCAPFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private TLSCAPFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when a copy with new call options is made, so the copy keeps the
     * concrete stub type.
     */
    @java.lang.Override
    protected TLSCAPFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new TLSCAPFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *Query the TLS CA Cert
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.Cert> readCACertificate(
        Ca.Empty request) {
      // Each future method opens a new call per invocation; the future completes with the response
      // or fails with the call's status.
      return futureUnaryCall(
          getChannel().newCall(METHOD_READ_CACERTIFICATE, getCallOptions()), request);
    }

    /**
     * <pre>
     *Create a TLS certificate.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.TLSCertCreateResp> createCertificate(
        Ca.TLSCertCreateReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_CREATE_CERTIFICATE, getCallOptions()), request);
    }

    /**
     * <pre>
     *Read TLS Certificate.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.Cert> readCertificate(
        Ca.TLSCertReadReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_READ_CERTIFICATE, getCallOptions()), request);
    }

    /**
     * <pre>
     *Revoke a TLS certificate
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ca.CAStatus> revokeCertificate(
        Ca.TLSCertRevokeReq request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 3 are local to this class and are handed to MethodHandlers in bindService; they only
   * need to be distinct and to match the cases in invoke.
   */
  private static final int METHODID_READ_CACERTIFICATE = 0;
  private static final int METHODID_CREATE_CERTIFICATE = 1;
  private static final int METHODID_READ_CERTIFICATE = 2;
  private static final int METHODID_REVOKE_CERTIFICATE = 3;

  /**
   * One instance exists per registered operation, holding the service object and the id that
   * invoke switches on.
   */
  private static class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final TLSCAPImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(TLSCAPImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Example: a "protos.TLSCAP/ReadCertificate" call reaches the handler built with id 2, whose
     * case casts the request to TLSCertReadReq and passes it with the observer to readCertificate.
     * The unchecked casts hold because bindService pairs each id with the matching descriptor.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_READ_CACERTIFICATE:
          serviceImpl.readCACertificate((Ca.Empty) request,
              (io.grpc.stub.StreamObserver<Ca.Cert>) responseObserver);
          break;
        case METHODID_CREATE_CERTIFICATE:
          serviceImpl.createCertificate((Ca.TLSCertCreateReq) request,
              (io.grpc.stub.StreamObserver<Ca.TLSCertCreateResp>) responseObserver);
          break;
        case METHODID_READ_CERTIFICATE:
          serviceImpl.readCertificate((Ca.TLSCertReadReq) request,
              (io.grpc.stub.StreamObserver<Ca.Cert>) responseObserver);
          break;
        case METHODID_REVOKE_CERTIFICATE:
          serviceImpl.revokeCertificate((Ca.TLSCertRevokeReq) request,
              (io.grpc.stub.StreamObserver<Ca.CAStatus>) responseObserver);
          break;
        default:
          // Reached only if a handler holds an id without a case here.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // None of the four operations is streaming, so this form of invoke always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds a new descriptor on each call; the descriptors listed here are the same four constants
   * that bindService registers.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    return new io.grpc.ServiceDescriptor(SERVICE_NAME,
        METHOD_READ_CACERTIFICATE,
        METHOD_CREATE_CERTIFICATE,
        METHOD_READ_CERTIFICATE,
        METHOD_REVOKE_CERTIFICATE);
  }

}
