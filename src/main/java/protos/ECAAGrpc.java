/*
 * Provides the client and server plumbing for the gRPC service "protos.ECAA", which has four unary
 * calls, each exchanging protobuf messages from Ca. Four static MethodDescriptors fix each call's
 * wire name and marshallers, and every stub and the server binding share them. A client builds one
 * of three stubs from a Channel: callback-based, blocking or ListenableFuture-based. Each stub
 * sends through ClientCalls with its own CallOptions. On the server, a subclass of ECAAImplBase
 * overrides the calls it handles, and bindService registers one MethodHandlers per call, which
 * routes each request back to the matching override by an integer id.
 */
package protos;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public class ECAAGrpc {

  /**
   * Only static members and nested types are used, so the private constructor keeps the class from
   * being created.
   */
  private ECAAGrpc() {}

  /**
   * The descriptors below repeat the literal "protos.ECAA" instead of using this constant, and
   * getServiceDescriptor pairs this constant with them, so both must be changed together.
   */
  public static final String SERVICE_NAME = "protos.ECAA";

  // static method descriptors that strictly reflect the proto.
  public static final MethodDescriptor<Ca.RegisterUserReq,
      Ca.Token> METHOD_REGISTER_USER =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "protos.ECAA", "RegisterUser"),
          ProtoUtils.marshaller(Ca.RegisterUserReq.getDefaultInstance()),
          ProtoUtils.marshaller(Ca.Token.getDefaultInstance()));
  /**
   * generateFullMethodName joins service and method with a slash, here giving
   * "protos.ECAA/ReadUserSet", which is the path the server matches incoming calls on.
   */
  public static final MethodDescriptor<Ca.ReadUserSetReq,
      Ca.UserSet> METHOD_READ_USER_SET =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "protos.ECAA", "ReadUserSet"),
          ProtoUtils.marshaller(Ca.ReadUserSetReq.getDefaultInstance()),
          ProtoUtils.marshaller(Ca.UserSet.getDefaultInstance()));
  /**
   * The default instances serve only as prototypes from which the marshallers parse messages of
   * that type; RevokeCertificate and PublishCRL both reply with Ca.CAStatus.
   */
  public static final MethodDescriptor<Ca.ECertRevokeReq,
      Ca.CAStatus> METHOD_REVOKE_CERTIFICATE =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "protos.ECAA", "RevokeCertificate"),
          ProtoUtils.marshaller(Ca.ECertRevokeReq.getDefaultInstance()),
          ProtoUtils.marshaller(Ca.CAStatus.getDefaultInstance()));
  /**
   * Every descriptor here is UNARY, which is why each stub below uses only unary ClientCalls
   * helpers and bindService uses only asyncUnaryCall.
   */
  public static final MethodDescriptor<Ca.ECertCRLReq,
      Ca.CAStatus> METHOD_PUBLISH_CRL =
      MethodDescriptor.create(
          MethodDescriptor.MethodType.UNARY,
          MethodDescriptor.generateFullMethodName(
              "protos.ECAA", "PublishCRL"),
          ProtoUtils.marshaller(Ca.ECertCRLReq.getDefaultInstance()),
          ProtoUtils.marshaller(Ca.CAStatus.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ECAAStub newStub(Channel channel) {
    // Each call wraps the channel in a fresh stub with default CallOptions, and the channel is not
    // closed by the stub.
    return new ECAAStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ECAABlockingStub newBlockingStub(
      Channel channel) {
    // Calls on this stub hold the calling thread until the reply arrives, and they report a failed
    // RPC by throwing instead of returning.
    return new ECAABlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static ECAAFutureStub newFutureStub(
      Channel channel) {
    // Calls on this stub return at once, and the reply or failure completes the returned future.
    return new ECAAFutureStub(channel);
  }

  /**
   * <pre>
   * Interface exported by the server. 
   * </pre>
   */
  public static abstract class ECAAImplBase implements BindableService {

    /**
     * <pre>
     *  Registers a user with ECA and returns an Ecert token 
     * </pre>
     */
    public void registerUser(Ca.RegisterUserReq request,
        StreamObserver<Ca.Token> responseObserver) {
      // The default answers with an UNIMPLEMENTED status, so a subclass that does not override
      // this method still ends the client's call instead of leaving it open.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_REGISTER_USER, responseObserver);
    }

    /**
     * <pre>
     *  Returns a copy of UserSet registered with ECA 
     * </pre>
     */
    public void readUserSet(Ca.ReadUserSetReq request,
        StreamObserver<Ca.UserSet> responseObserver) {
      // An override must complete responseObserver itself, with onNext then onCompleted or with
      // onError, or the client call stays open.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_READ_USER_SET, responseObserver);
    }

    /**
     * <pre>
     * Revokes a certificate 
     * </pre>
     */
    public void revokeCertificate(Ca.ECertRevokeReq request,
        StreamObserver<Ca.CAStatus> responseObserver) {
      // Until overridden, revocation requests receive UNIMPLEMENTED, like every other default
      // here.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_REVOKE_CERTIFICATE, responseObserver);
    }

    /**
     * <pre>
     *Publish a CRL of revoked certificates
     * </pre>
     */
    public void publishCRL(Ca.ECertCRLReq request,
        StreamObserver<Ca.CAStatus> responseObserver) {
      // Same default as the other three methods: the client receives UNIMPLEMENTED.
      ServerCalls.asyncUnimplementedUnaryCall(METHOD_PUBLISH_CRL, responseObserver);
    }

    /**
     * Each descriptor is paired with a MethodHandlers that carries this instance and a method id.
     * The id must match the descriptor, because invoke switches on the id to pick the override.
     * For example, pairing METHOD_READ_USER_SET with METHODID_REGISTER_USER would cast a
     * ReadUserSetReq to RegisterUserReq and throw ClassCastException on the first request.
     */
    @java.lang.Override public ServerServiceDefinition bindService() {
      // The builder is keyed to the descriptor from getServiceDescriptor, so the methods added
      // here should be exactly the four that it lists.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_REGISTER_USER,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Ca.RegisterUserReq,
                Ca.Token>(
                  this, METHODID_REGISTER_USER)))
          .addMethod(
            METHOD_READ_USER_SET,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Ca.ReadUserSetReq,
                Ca.UserSet>(
                  this, METHODID_READ_USER_SET)))
          .addMethod(
            METHOD_REVOKE_CERTIFICATE,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Ca.ECertRevokeReq,
                Ca.CAStatus>(
                  this, METHODID_REVOKE_CERTIFICATE)))
          .addMethod(
            METHOD_PUBLISH_CRL,
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Ca.ECertCRLReq,
                Ca.CAStatus>(
                  this, METHODID_PUBLISH_CRL)))
          .build();
    }
  }

  /**
   * <pre>
   * Interface exported by the server. 
   * </pre>
   */
  public static final class ECAAStub extends AbstractStub<ECAAStub> {
    /**
     * The stub keeps default CallOptions until a with… method on AbstractStub returns a copy
     * through build.
     */
    private ECAAStub(Channel channel) {
      super(channel);
    }

    private ECAAStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from methods such as withDeadline to produce a new stub of the same
     * type with changed options. The original stub keeps its own options.
     */
    @Override
    protected ECAAStub build(Channel channel,
        CallOptions callOptions) {
      return new ECAAStub(channel, callOptions);
    }

    /**
     * <pre>
     *  Registers a user with ECA and returns an Ecert token 
     * </pre>
     */
    public void registerUser(Ca.RegisterUserReq request,
        StreamObserver<Ca.Token> responseObserver) {
      // A new ClientCall is opened per request with the stub's current options. asyncUnaryCall
      // returns immediately, and the reply and completion are delivered to responseObserver later.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REGISTER_USER, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *  Returns a copy of UserSet registered with ECA 
     * </pre>
     */
    public void readUserSet(Ca.ReadUserSetReq request,
        StreamObserver<Ca.UserSet> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_READ_USER_SET, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Revokes a certificate 
     * </pre>
     */
    public void revokeCertificate(Ca.ECertRevokeReq request,
        StreamObserver<Ca.CAStatus> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *Publish a CRL of revoked certificates
     * </pre>
     */
    public void publishCRL(Ca.ECertCRLReq request,
        StreamObserver<Ca.CAStatus> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_CRL, getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Interface exported by the server. 
   * </pre>
   */
  public static final class ECAABlockingStub extends AbstractStub<ECAABlockingStub> {
    /**
     * The stub keeps default CallOptions until a with… method returns a copy through build.
     */
    private ECAABlockingStub(Channel channel) {
      super(channel);
    }

    private ECAABlockingStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the stub type when options change, so blocking calls stay blocking after a with…
     * method.
     */
    @Override
    protected ECAABlockingStub build(Channel channel,
        CallOptions callOptions) {
      return new ECAABlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     *  Registers a user with ECA and returns an Ecert token 
     * </pre>
     */
    public Ca.Token registerUser(Ca.RegisterUserReq request) {
      // blockingUnaryCall waits for the single reply and returns it, and a non-OK status is thrown
      // as an exception.
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REGISTER_USER, getCallOptions(), request);
    }

    /**
     * <pre>
     *  Returns a copy of UserSet registered with ECA 
     * </pre>
     */
    public Ca.UserSet readUserSet(Ca.ReadUserSetReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_READ_USER_SET, getCallOptions(), request);
    }

    /**
     * <pre>
     * Revokes a certificate 
     * </pre>
     */
    public Ca.CAStatus revokeCertificate(Ca.ECertRevokeReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_REVOKE_CERTIFICATE, getCallOptions(), request);
    }

    /**
     * <pre>
     *Publish a CRL of revoked certificates
     * </pre>
     */
    public Ca.CAStatus publishCRL(Ca.ECertCRLReq request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), METHOD_PUBLISH_CRL, getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Interface exported by the server. 
   * </pre>
   */
  public static final class ECAAFutureStub extends AbstractStub<ECAAFutureStub> {
    /**
     * The stub keeps default CallOptions until a with… method returns a copy through build.
     */
    private ECAAFutureStub(Channel channel) {
      super(channel);
    }

    private ECAAFutureStub(Channel channel,
        CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the stub type when options change, so a derived stub still returns futures.
     */
    @Override
    protected ECAAFutureStub build(Channel channel,
        CallOptions callOptions) {
      return new ECAAFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     *  Registers a user with ECA and returns an Ecert token 
     * </pre>
     */
    public ListenableFuture<Ca.Token> registerUser(
        Ca.RegisterUserReq request) {
      // The future is completed with the reply, or fails with the call's status. Cancelling the
      // future cancels the call.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REGISTER_USER, getCallOptions()), request);
    }

    /**
     * <pre>
     *  Returns a copy of UserSet registered with ECA 
     * </pre>
     */
    public ListenableFuture<Ca.UserSet> readUserSet(
        Ca.ReadUserSetReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_READ_USER_SET, getCallOptions()), request);
    }

    /**
     * <pre>
     * Revokes a certificate 
     * </pre>
     */
    public ListenableFuture<Ca.CAStatus> revokeCertificate(
        Ca.ECertRevokeReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_REVOKE_CERTIFICATE, getCallOptions()), request);
    }

    /**
     * <pre>
     *Publish a CRL of revoked certificates
     * </pre>
     */
    public ListenableFuture<Ca.CAStatus> publishCRL(
        Ca.ECertCRLReq request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(METHOD_PUBLISH_CRL, getCallOptions()), request);
    }
  }

  /**
   * These ids are used only by the switch in MethodHandlers.invoke and by bindService, and they
   * must stay distinct.
   */
  private static final int METHODID_REGISTER_USER = 0;
  private static final int METHODID_READ_USER_SET = 1;
  private static final int METHODID_REVOKE_CERTIFICATE = 2;
  private static final int METHODID_PUBLISH_CRL = 3;

  /**
   * All four handler interfaces are implemented, but bindService registers only unary calls, so
   * only the request-taking invoke is reached.
   */
  private static class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Set by bindService to the service object whose overrides receive the requests.
     */
    private final ECAAImplBase serviceImpl;
    /**
     * Selects which override invoke calls, and is fixed for the life of the handler.
     */
    private final int methodId;

    public MethodHandlers(ECAAImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold only because bindService pairs each id with the descriptor whose
     * request and response types match that case.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_REGISTER_USER:
          serviceImpl.registerUser((Ca.RegisterUserReq) request,
              (StreamObserver<Ca.Token>) responseObserver);
          break;
        case METHODID_READ_USER_SET:
          serviceImpl.readUserSet((Ca.ReadUserSetReq) request,
              (StreamObserver<Ca.UserSet>) responseObserver);
          break;
        case METHODID_REVOKE_CERTIFICATE:
          serviceImpl.revokeCertificate((Ca.ECertRevokeReq) request,
              (StreamObserver<Ca.CAStatus>) responseObserver);
          break;
        case METHODID_PUBLISH_CRL:
          serviceImpl.publishCRL((Ca.ECertCRLReq) request,
              (StreamObserver<Ca.CAStatus>) responseObserver);
          break;
        // This case cannot be reached with the four ids used in bindService. An unknown id raises
        // AssertionError rather than being ignored.
        default:
          throw new AssertionError();
      }
    }

    /**
     * No streaming methods exist, so every id falls through to the default case and throws.
     */
    @java.lang.SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * A new ServiceDescriptor is built on each call, listing the four descriptors under
   * SERVICE_NAME. bindService relies on it to know which methods the service exposes.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    return new ServiceDescriptor(SERVICE_NAME,
        new MethodDescriptor[]{METHOD_REGISTER_USER, METHOD_READ_USER_SET, METHOD_REVOKE_CERTIFICATE,
        METHOD_PUBLISH_CRL});
  }
}
