/*
 * Supplies the ClueResp of a CreateCluePresenterModule, calling provideClueResp() on the stored
 * module every time get() runs.
 */
package com.qualaren.ycl.clue;

import com.qualaren.ycl.clue.http.resp.ClueResp;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class CreateCluePresenterModule_ProvideClueRespFactory implements Factory<ClueResp> {
  private final CreateCluePresenterModule module;

  public CreateCluePresenterModule_ProvideClueRespFactory(CreateCluePresenterModule module) {
    this.module = module;
  }

  @Override
  public ClueResp get() {
    return provideInstance(module);
  }

  public static ClueResp provideInstance(CreateCluePresenterModule module) {
    return proxyProvideClueResp(module);
  }

  public static CreateCluePresenterModule_ProvideClueRespFactory create(
      CreateCluePresenterModule module) {
    return new CreateCluePresenterModule_ProvideClueRespFactory(module);
  }

  public static ClueResp proxyProvideClueResp(CreateCluePresenterModule instance) {
    // No null check is applied here, so a module that returns null makes get() return null rather
    // than throw.
    return instance.provideClueResp();
  }
}
